package app.status.adapters;

import android.view.View;

/**
 * Shares the status at the bound position through the adapter's shareViaGeneric method.
 */
class ShareWhatsAppTextListener implements View.OnClickListener {

    final int position;
    final StatusAdapter owner;

    ShareWhatsAppTextListener(StatusAdapter owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text is read from the list at click time using the position captured when the row
        // was bound.
        owner.shareViaGeneric(owner.messages.get(position));
    }
}
