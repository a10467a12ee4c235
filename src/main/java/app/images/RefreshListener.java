/*
 * On swipe to refresh, empties the list, resets pageCount to 1 so native ads start again at index
 * 6, and reloads from id 0.
 */
package app.images;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessagesFragment fragment;
    RefreshListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.items.clear();
        fragment.adapter.notifyDataSetChanged();
        fragment.pageCount = 1;
        fragment.loadPageSafely(0);
    }
}
