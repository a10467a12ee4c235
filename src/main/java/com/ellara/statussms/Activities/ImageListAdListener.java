/*
 * Banner ad listener for CategoryImageList. When an ad loads it makes the list's adView visible if
 * it was GONE, and when loading fails it calls loadAd again with the AdRequest it was built with.
 * Open, close and leave events go only to logEvent, whose body is empty, so nothing is recorded.
 */
package com.ellara.statussms.Activities;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class ImageListAdListener extends AdListener {
    final AdRequest adRequest;
    final CategoryImageList list;
    ImageListAdListener(CategoryImageList list, AdRequest adRequest) { this.list = list; this.adRequest = adRequest; }

    @Override
    public void onAdLoaded() {
        logEvent("Ad loaded.");
        // show the banner once an ad is available
        if(list.adView.getVisibility()== View.GONE) {
            list.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        logEvent(String.format("Ad failed to load with error code %d.", errorCode));
        // retry with the same request
        list.adView.loadAd(adRequest);
    }



    private void logEvent(String message){
    }

    @Override
    public void onAdClosed() {
        logEvent("Ad closed.");
    }

    @Override
    public void onAdLeftApplication() {
        logEvent("Ad left application.");
    }

    @Override
    public void onAdOpened() {
        logEvent("Ad opened.");
    }
}
