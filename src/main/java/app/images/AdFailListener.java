/*
 * When the ad it listens to fails to load, asks the owning MessagesFragment to load native ads
 * instead.
 */
package app.images;

class AdFailListener extends com.google.android.gms.ads.AdListener {
    final MessagesFragment fragment;
    AdFailListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        fragment.loadNativeAds();
    }
}
