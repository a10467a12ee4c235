/*
 * Load-more button handler: it changes the label to Loading... and requests the page after
 * nextCursor, the last video id the adapter reported.
 */
package com.ellara.statussms.VideoFragment;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    private final VideoListFragment fragment;

    LoadMoreClickListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadMoreButton.setText("Loading...");

        fragment.loadVideos(fragment.nextCursor);
    }
}
