/*
 * Tells the feed adapter that its list changed; onVideosLoaded posts it to the UI thread after
 * adding a batch.
 */
package com.ellara.statussms.VideoFragment;

class NotifyRunnable implements Runnable {

    private final VideoListFragment fragment;

    NotifyRunnable(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.notifyDataSetChanged();
    }
}
