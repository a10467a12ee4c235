/*
 * Shows a list of plain status strings, each row with the text and copy, WhatsApp and share
 * buttons. Each bind attaches new listeners that hold the adapter and the row position. On click,
 * they read the string at that position and call copyText, shareViaWhatsApp or shareViaGeneric.
 * Each of those three methods shows an interstitial before handing the text to ShareHelper.
 * Binding also reports the row's one-based position to an optional PositionListener.
 */
package app.status.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.ApplicationLoader;
import com.ellara.statussms.Support.ShareHelper;

import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusHolder> {
    Context context;

    public static class StatusHolder extends RecyclerView.ViewHolder {

        TextView messageText;
        ImageButton copyButton;
        ImageButton whatsAppButton;
        ImageButton shareButton;

        public StatusHolder(View v) {
            super(v);
            messageText = (TextView) v.findViewById(R.id.messageTextview);
            copyButton = (ImageButton) v.findViewById(R.id.copyButton);
            whatsAppButton = (ImageButton) v.findViewById(R.id.whatsAppButton);
            shareButton = (ImageButton) v.findViewById(R.id.shareButton);
        }
    }

    private int lastPosition = 0;
    /**
     * The row listeners read this at click time through the index they captured at bind.
     */
    ArrayList<String> messages;
    private PositionListener listener;

    public StatusAdapter(ArrayList<String> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    void shareViaWhatsApp(String text) {
        try {
            ApplicationLoader.instance.showInterstitialAd();
            ShareHelper.share(context, text, ShareHelper.WHATSAPP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Receives a position each time a row is bound, and bind order follows scrolling rather than
     * list order.
     */
    public interface PositionListener {
        void onPositionChanged(int position);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_layout, parent, false);

        return new StatusHolder(v);
    }


    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {


        holder.messageText.setText(messages.get(position));
        // The copy button copies and toasts the text, the share button uses the general share
        // mode, and the WhatsApp button uses the WhatsApp mode.
        holder.copyButton.setOnClickListener(new CopyTextListener(this, position));

        holder.shareButton.setOnClickListener(new ShareWhatsAppTextListener(this, position));
        holder.whatsAppButton.setOnClickListener(new SaveTextListener(this, position));


        if (listener != null) {
            // The position is reported one-based, so binding position 0 reports 1 and the last row
            // of 10 reports 10.
            listener.onPositionChanged(position + 1);
        }

    }

    public void setOnPositionListener(PositionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows an interstitial on each call, then hands the text to ShareHelper. An exception from
     * either step is printed, and if the ad call throws, the share is skipped.
     */
    public void shareViaGeneric(String text) {
        try {
            ApplicationLoader.instance.showInterstitialAd();
            ShareHelper.share(context, text, ShareHelper.SHARE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void copyText(String text) {
        try {
            ApplicationLoader.instance.showInterstitialAd();
            ShareHelper.share(context, text, ShareHelper.COPY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
