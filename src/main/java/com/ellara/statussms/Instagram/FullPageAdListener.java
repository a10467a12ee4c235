/*
 * Interstitial listener for WebPageActivity that asks for a fresh interstitial both after one is
 * closed and after one fails to load.
 */
package com.ellara.statussms.Instagram;

import com.google.android.gms.ads.AdListener;

class FullPageAdListener extends AdListener {
    final WebPageActivity activity;

    FullPageAdListener(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdClosed() {
        this.activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        this.activity.loadInterstitialAd();
    }
}
