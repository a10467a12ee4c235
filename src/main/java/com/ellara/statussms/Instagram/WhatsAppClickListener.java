/*
 * View click handler that calls shareToWhatsApp on the WebPageActivity given at construction.
 */
package com.ellara.statussms.Instagram;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {
    final WebPageActivity activity;

    WhatsAppClickListener(WebPageActivity webPageActivity) {
        this.activity = webPageActivity;
    }

    public void onClick(View view) {
        this.activity.shareToWhatsApp();
    }
}
