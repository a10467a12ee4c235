/*
 * Handles the WhatsApp button of a message row. It shows an interstitial when the adapter's shared
 * clickCount is even, increments the count, then sends the message body through shareWhatsApp.
 */
package app.status.adapters;

import android.view.View;

import com.ellara.statussms.Activities.ApplicationLoader;

import app.common.MessageItem;

class ShareMessageListener implements View.OnClickListener {

    final MessageItem message;
    final MessageAdapter adapter;

    ShareMessageListener(MessageAdapter adapter, MessageItem message) {
        this.message = message;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.clickCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitialAd();
        }
        adapter.clickCount++;
        adapter.shareWhatsApp(message);

    }
}
