package app.images;

import android.view.View;

/**
 * Shows the banner once an ad has loaded; other events only go to logMessage.
 */
class AdLoadListener extends com.google.android.gms.ads.a_2 {
    final MessagesFragment fragment;
    AdLoadListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        logMessage("Ad closed.");
    }

    @Override
    public void a(int errorCode) {
        logMessage(String.format("Ad failed to load with error code %d.", errorCode));
    }

    @Override
    public void c() {
        logMessage("Ad left application.");
    }

    @Override
    public void d() {
        logMessage("Ad loaded.");
        // The banner starts GONE so an empty slot takes no space.
        if(fragment.adView.getVisibility() == View.GONE) {
            fragment.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void e() {
        logMessage("Ad opened.");
    }

    /**
     * Logging is a no-op.
     */
    private void logMessage(String message) {
    }
}
