/*
 * Banner ad listener for WebPageActivity. When an ad loads it makes the banner visible, and when
 * loading fails it requests again with the stored AdRequest. Each event passes a message to
 * logEvent, whose body is empty, so no event is recorded.
 */
package com.ellara.statussms.Instagram;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class BannerAdListener extends AdListener {
    final WebPageActivity activity;
    final AdRequest adRequest;

    BannerAdListener(WebPageActivity webPageActivity, AdRequest request) {
        this.activity = webPageActivity;
        this.adRequest = request;
    }

    @Override
    public void onAdLoaded() {
        logEvent("Ad loaded.");
        // The banner is only switched to VISIBLE when it is GONE, so a view in any other state
        // keeps that state.
        if (this.activity.adView.getVisibility() == View.GONE) {
            this.activity.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        logEvent(String.format("Ad failed to load with error code %d.", i));
        // Each failure starts a new request at once with the same request object.
        this.activity.adView.loadAd(this.adRequest);
    }

    @Override
    public void onAdOpened() {
        logEvent("Ad opened.");
    }

    @Override
    public void onAdLeftApplication() {
        logEvent("Ad left application.");
    }

    @Override
    public void onAdClosed() {
        logEvent("Ad closed.");
    }

    private void logEvent(String message) {
    }
}
