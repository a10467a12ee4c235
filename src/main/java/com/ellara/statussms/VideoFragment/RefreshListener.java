/*
 * On swipe-to-refresh, resets both counters to 1, empties the shared video list, redraws the empty
 * feed and reloads from cursor 0, the same cursor the first load uses.
 */
package com.ellara.statussms.VideoFragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final VideoListFragment fragment;

    RefreshListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadedCount = 1;
        fragment.nextAdIndex = 1;
        VideoListFragment.videos.clear();
        fragment.adapter.notifyDataSetChanged();

        fragment.loadVideos(0);
    }
}
