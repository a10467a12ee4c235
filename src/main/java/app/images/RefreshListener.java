package app.images;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh clears the list, redraws, resets ad paging, and requests from id 0.
 */
class RefreshListener implements SwipeRefreshLayout.b_2 {
    final MessagesFragment fragment;
    RefreshListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.items.clear();
        fragment.adapter.c();
        // The next native ad goes back to index 6.
        fragment.pageCount = 1;
        fragment.callMyDoWork(0);
    }
}
