/*
 * Handles the copy button of a message row. It shows an interstitial when the adapter's shared
 * clickCount is even, increments the count, then copies the message body through the adapter's
 * copyText.
 */
package app.status.adapters;

import android.view.View;

import com.ellara.statussms.Activities.ApplicationLoader;

import app.common.MessageItem;

class ShareTextListener implements View.OnClickListener {

    final MessageItem message;
    final MessageAdapter adapter;

    ShareTextListener(MessageAdapter adapter, MessageItem message) {
        this.message = message;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitialAd();
        }
        adapter.clickCount++;
        adapter.copyText(message.getBody());
    }
}
