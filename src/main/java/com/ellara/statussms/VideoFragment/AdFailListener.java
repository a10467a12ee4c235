/*
 * Receives native-ad load failures from the feed's AdLoader. The handler does nothing, so a failed
 * ad leaves the feed as it is.
 */
package com.ellara.statussms.VideoFragment;

import com.google.android.gms.ads.AdListener;

class AdFailListener extends AdListener {
    private final VideoListFragment fragment;

    AdFailListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
