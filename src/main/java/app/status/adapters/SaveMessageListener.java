/*
 * Handles the save button on a message row. It stores the bound message through MessageStore,
 * shows a long toast, then calls onLoadMore on the adapter's listener if one is set.
 */
package app.status.adapters;

import android.view.View;
import android.widget.Toast;

import com.ellara.statussms.Support.MessageStore;

import app.common.MessageItem;

class SaveMessageListener implements View.OnClickListener {

    final MessageItem message;

    final MessageAdapter adapter;

    SaveMessageListener(MessageAdapter adapter, MessageItem message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        MessageStore.getInstance().saveMessage(message);
        Toast.makeText(adapter.context, "message saved successfully", Toast.LENGTH_LONG).show();
        if (adapter.listener != null) {
            adapter.listener.onLoadMore();
        }
    }
}
