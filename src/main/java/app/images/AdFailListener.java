package app.images;

/**
 * Any load failure retries native ad loading, with no limit on retries.
 */
class AdFailListener extends com.google.android.gms.ads.a_2 {
    final MessagesFragment fragment;
    AdFailListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int errorCode) {
        fragment.loadNativeAds();
    }
}
