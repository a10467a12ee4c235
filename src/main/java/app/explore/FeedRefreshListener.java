/*
 * Handles a swipe-to-refresh gesture by marking the fragment as refreshing and reloading from top
 * id 0, so onResults replaces the old list.
 */
package app.explore;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeFeedFragment fragment;

    FeedRefreshListener(HomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.loadMessages(0);
    }
}
