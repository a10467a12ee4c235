/*
 * Requests the page after the fragment's lastItemId again and changes the load-more button text to
 * show that a request is running.
 */
package app.images;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final MessagesFragment fragment;
    RetryClickListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPageSafely(fragment.lastItemId);
        fragment.loadMoreButton.setText("लोड हो रहा है...");
    }
}
