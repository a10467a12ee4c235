/*
 * Retries whenever a native ad fails to load by calling loadNativeAd again; each failure starts a
 * fresh request.
 */
package app.explore;

class NativeAdErrorListener extends com.google.android.gms.ads.AdListener {
    final HomeFeedFragment fragment;

    NativeAdErrorListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        fragment.loadNativeAd();
    }
}
