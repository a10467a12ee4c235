/*
 * Places each loaded native ad into the fragment's list at index pageCount * 6, then advances
 * pageCount.
 */
package app.images;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final MessagesFragment fragment;
    NativeAdListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        int position = fragment.pageCount * 6;
        // If the list has position or fewer entries, the ad is dropped and pageCount stays the
        // same. With pageCount 1 and 20 entries, the ad goes to index 6.
        if(position < fragment.items.size()) {
            fragment.adapter.addItem(position, nativeAd);
            fragment.adapter.notifyDataSetChanged();
            fragment.pageCount++;
        }
    }
}
