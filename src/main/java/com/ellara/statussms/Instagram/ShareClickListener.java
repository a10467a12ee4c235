/*
 * View click handler that calls shareMedia on the WebPageActivity given at construction.
 */
package com.ellara.statussms.Instagram;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final WebPageActivity activity;

    ShareClickListener(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    public void onClick(View view) {
        this.activity.shareMedia();
    }
}
