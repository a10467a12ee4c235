// Stand-in for Google Mobile Ads (an ad service, not served here and not rebuilt): only the members
// the app calls. Nothing ever loads, so no listener is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
