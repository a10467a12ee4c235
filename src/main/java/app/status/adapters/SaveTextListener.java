package app.status.adapters;

import android.view.View;

/**
 * Sends the status at the bound position to the adapter's shareViaWhatsApp method.
 */
class SaveTextListener implements View.OnClickListener {

    final int position;
    final StatusAdapter owner;

    SaveTextListener(StatusAdapter owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Throws if the list no longer has an item at the captured position.
        owner.shareViaWhatsApp(owner.messages.get(position));

    }
}
