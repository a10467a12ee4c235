/*
 * Ad listener for StatusDisplayActivity that ignores load success and failure. When an ad is
 * closed, it asks the activity to load the next interstitial.
 */
package com.ellara.statussms.Activities;

import com.google.android.gms.ads.AdListener;

class StatusAdListener extends AdListener {

    final StatusDisplayActivity activity;

    StatusAdListener(StatusDisplayActivity statusDisplayActivity) {
        this.activity = statusDisplayActivity;
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdFailedToLoad(int i) {}

    @Override
    public void onAdClosed() {
        this.activity.loadInterstitialAd();
    }
}
