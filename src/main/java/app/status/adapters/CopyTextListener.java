package app.status.adapters;

import android.view.View;
import android.widget.Toast;

/**
 * Click handler for a status row. It copies the text at the position captured at bind time and
 * toasts that same text.
 */
class CopyTextListener implements View.OnClickListener {

    final int position;
    final StatusAdapter owner;

    CopyTextListener(StatusAdapter owner, int position) {
        this.position = position;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The position is looked up again at click time, so the list must not have shrunk since
        // the row was bound.
        owner.copyText(owner.messages.get(position));
        Toast.makeText(owner.context, owner.messages.get(position), Toast.LENGTH_SHORT).show();
    }
}
