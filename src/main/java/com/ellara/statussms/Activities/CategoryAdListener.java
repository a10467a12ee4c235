/*
 * Banner ad listener for CategoryActivity. On load it makes the activity's adView visible if it
 * was GONE, and on failure it calls loadAd again with the AdRequest it was given. Open, close and
 * leave events only pass through logEvent, whose body is empty, so their messages are discarded.
 */
package com.ellara.statussms.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class CategoryAdListener extends AdListener {
    final AdRequest adRequest;
    final CategoryActivity activity;
    /**
     * The request is kept so that a failed load repeats the identical request.
     */
    CategoryAdListener(CategoryActivity activity, AdRequest adRequest) { this.activity = activity; this.adRequest = adRequest; }

    @Override
    public void onAdLoaded() {
        logEvent("Ad loaded.");
        // show the banner once an ad is available
        if(activity.adView.getVisibility()== View.GONE) {
            activity.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        logEvent(String.format("Ad failed to load with error code %d.",
                errorCode));
        // retry with the same request
        activity.adView.loadAd(adRequest);
    }

    private void logEvent(String message){
    }

    @Override
    public void onAdOpened() {
        logEvent("Ad opened.");
    }

    @Override
    public void onAdClosed() {
        logEvent("Ad closed.");
    }

    @Override
    public void onAdLeftApplication() {
        logEvent("Ad left application.");
    }

}
