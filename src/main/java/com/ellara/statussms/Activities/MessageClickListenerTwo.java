/*
 * View click handler that holds one message string and, on each click, passes it to
 * shareToDefaultApp on the given FullMessageActivity.
 */
package com.ellara.statussms.Activities;

import android.view.View;

class MessageClickListenerTwo implements View.OnClickListener {

    final FullMessageActivity activity;
    final String message;

    MessageClickListenerTwo(FullMessageActivity fullMessageActivity, String message) {
        this.activity = fullMessageActivity;
        this.message = message;
    }

    public void onClick(View view) {
        this.activity.shareToDefaultApp(this.message);
    }
}
