/*
 * View click handler that holds one message string and, on each click, passes it to
 * shareToMessenger on the given FullMessageActivity.
 */
package com.ellara.statussms.Activities;

import android.view.View;

class MessageClickListenerOne implements View.OnClickListener {

    final FullMessageActivity activity;
    final String message;

    MessageClickListenerOne(FullMessageActivity fullMessageActivity, String message) {
        this.activity = fullMessageActivity;
        this.message = message;
    }

    public void onClick(View view) {
        this.activity.shareToMessenger(this.message);
    }
}
