/*
 * Reports WebView load progress on WebPageActivity. While a page loads it sets a loading title; at
 * 100 percent it restores the activity's title and hides the progress bar and loading text.
 */
package com.ellara.statussms.Instagram;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final WebPageActivity activity;

    ProgressChromeClient(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    public void onProgressChanged(WebView webView, int i) {
        this.activity.setTitle("Loading...");
        // Scales WebView's 0–100 progress onto the window progress range of 0–10000, so 100
        // becomes 10000.
        this.activity.setProgress(i * 100);
        if (i == 100) {
            this.activity.setTitle(this.activity.title);
            this.activity.progressBar.setVisibility(View.GONE);
            this.activity.loadingTextView.setVisibility(View.GONE);
        }
    }
}
