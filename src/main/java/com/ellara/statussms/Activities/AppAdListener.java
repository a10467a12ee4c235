/*
 * Ad listener that passes only the ad-closed event to the ApplicationLoader it was built with. It
 * ignores load and failure events.
 */
package com.ellara.statussms.Activities;

import com.google.android.gms.ads.AdListener;

class AppAdListener extends AdListener {
    final ApplicationLoader loader;
    AppAdListener(ApplicationLoader activity) { this.loader = activity;}

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        loader.handleAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int i) {

    }
}
