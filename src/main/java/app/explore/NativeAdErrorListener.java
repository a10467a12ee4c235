package app.explore;

/**
 * On native ad failure, requests another ad immediately, with no retry limit or delay.
 */
class NativeAdErrorListener extends com.google.android.gms.ads.a_2 {
    final HomeFeedFragment fragment;

    NativeAdErrorListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int errorCode) {
        fragment.loadNativeAd();
    }
}
