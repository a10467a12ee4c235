/*
 * Watches a banner in MessagesFragment and makes it visible once an ad has loaded, so a banner
 * hidden with GONE takes no space until it has something to show. Every event also goes to
 * logMessage, whose body is empty, so those messages are dropped.
 */
package app.images;

import android.view.View;

class AdLoadListener extends com.google.android.gms.ads.AdListener {
    final MessagesFragment fragment;
    AdLoadListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        logMessage("Ad closed.");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        logMessage(String.format("Ad failed to load with error code %d.", errorCode));
    }

    @Override
    public void onAdLeftApplication() {
        logMessage("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        logMessage("Ad loaded.");
        // Only GONE is changed, so a banner set to INVISIBLE stays hidden.
        if(fragment.adView.getVisibility() == View.GONE) {
            fragment.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logMessage("Ad opened.");
    }

    private void logMessage(String message) {
    }
}
