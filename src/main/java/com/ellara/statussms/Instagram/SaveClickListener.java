/*
 * View click handler that calls saveMedia on the WebPageActivity given at construction.
 */
package com.ellara.statussms.Instagram;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final WebPageActivity activity;

    SaveClickListener(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    public void onClick(View view) {
        this.activity.saveMedia();
    }
}
