package app.explore;

import android.view.View;

/**
 * Handles the load-more button by fetching messages older than the last seen id.
 */
class LoadMoreListener implements View.OnClickListener {
    final HomeFeedFragment fragment;

    LoadMoreListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // lastMessageId is set by onLoadMoreAvailable; before that it is 0, which reloads the top
        // of the feed.
        fragment.loadMessages(fragment.lastMessageId);
        fragment.loadMoreButton.setText("लोड हो रहा है...");
    }
}
