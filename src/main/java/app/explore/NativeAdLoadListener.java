/*
 * Inserts each loaded native ad into the feed at slot adIndex * 6 (6, 12, 18 and so on). An ad
 * whose slot is at or beyond the list end is dropped, and adIndex does not advance.
 */
package app.explore;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final HomeFeedFragment fragment;

    NativeAdLoadListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        int pos = fragment.adIndex * 6;
        if (pos >= fragment.messages.size()) {
            return;
        }

        fragment.adapter.addItem(pos, ad);
        fragment.adapter.notifyDataSetChanged();
        fragment.adIndex++;
    }
}
