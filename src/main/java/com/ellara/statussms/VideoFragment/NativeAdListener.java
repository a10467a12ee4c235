/*
 * Places each loaded native ad into the shared feed list at index nextAdIndex times 6, then
 * refreshes the adapter.
 */
package com.ellara.statussms.VideoFragment;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final VideoListFragment fragment;

    NativeAdListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

        // Insert one ad after every six feed items
        int index = fragment.nextAdIndex * 6;
        // If the list is too short, the ad is dropped and nextAdIndex stays the same; with 13
        // videos, the first ad goes to index 6, the list grows to 14 and the second ad goes to
        // index 12.
        if (index < VideoListFragment.videos.size()) {
            fragment.adapter.addItem(index, nativeAd);
            fragment.adapter.notifyDataSetChanged();
            fragment.nextAdIndex++;
        }

    }
}
