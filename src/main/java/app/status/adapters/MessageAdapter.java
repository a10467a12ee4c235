/*
 * Feeds a RecyclerView from a mixed list in which each entry is either a MessageItem or a
 * UnifiedNativeAd, and picks view type 0 or 1 by the entry's class. Message rows get text, a
 * category label and four action buttons. Their listeners hold the bound MessageItem and call back
 * into shareWhatsApp, shareOther, copyText or the message store, and populateNativeAd fills the ad
 * rows. Binding positions near the end drives paging: five from the end triggers prefetch, the
 * last row calls onLoadMoreAvailable, and addItem later inserts results and clears loading. The
 * share listeners share clickCount to space out interstitial ads.
 */
package app.status.adapters;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.CategoryActivity;
import com.ellara.statussms.Support.ShareHelper;

import app.ads.NativeAdViewHolder;
import app.common.CategoryLabels;
import app.common.MessageItem;
import app.explore.HomeFeedFragment;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean adsEnabled = false;

    /**
     * Cleared by addItem whenever an item is added. Nothing in this class sets it to true.
     */
    public boolean loading = false;

    public static class MessageHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView messageView;
        ImageView userIcon;
        Button followButton;
        TextView hashTag;
        RelativeLayout saveButton;
        RelativeLayout shareButton;
        RelativeLayout whatsAppButton;
        ImageView copyButton;

        public MessageHolder(View view) {
            super(view);
            userName = (TextView) view.findViewById(R.id.userNameTextView);
            messageView = (TextView) view.findViewById(R.id.messageTextView);
            userIcon = (ImageView) view.findViewById(R.id.userIconImageView);
            followButton = (Button) view.findViewById(R.id.followButton);
            hashTag = (TextView) view.findViewById(R.id.hashTagTextView);
            saveButton = (RelativeLayout) view.findViewById(R.id.likeMessageButton);
            whatsAppButton = (RelativeLayout) view.findViewById(R.id.whatsMessageButton);
            shareButton = (RelativeLayout) view.findViewById(R.id.shareMessageButton);
            copyButton = (ImageView) view.findViewById(R.id.likeMessageButton2);
        }
    }

    /**
     * The listener classes in this package read this directly for toasts and sharing.
     */
    Context context;

    String messageText = "मेसेज";

    /**
     * Callbacks to the hosting screen. onPrefetch and onLoadMoreAvailable come from binding rows
     * near the end, and onLoadMore comes from SaveMessageListener after a save. Every call in this
     * class passes false for the boolean.
     */
    public interface MessageActionListener {
        void onLoadMore();

        void onLoadMoreAvailable(long id, boolean equal);

        void onPrefetch(long id, boolean equal);
    }


    /**
     * The list is kept by reference, so addItem also changes the caller's list. The mode picks the
     * row click handler and whether the category label is shown.
     */
    public MessageAdapter(ArrayList<Object> items, Context context, int mode, String messageText) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.messageText = messageText;

    }

    /**
     * Holds MessageItem and UnifiedNativeAd objects side by side. getItemViewType and the casts in
     * onBindViewHolder depend on each entry being one of the two.
     */
    private ArrayList<Object> items;
    MessageActionListener listener;

    /**
     * Value 2 selects CategoryActivity's click handler and hides the category label. Any other
     * value uses HomeFeedFragment's handler and shows the label.
     */
    private int mode;


    /**
     * Fills the ad layout from the ad. Headline, body and call to action are set unconditionally,
     * and the icon, price, store, star rating and advertiser are each hidden when absent.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Some assets are guaranteed to be in every UnifiedNativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();

        // INVISIBLE rather than GONE keeps the view's space, so the ad layout does not shift when
        // an asset is missing.
        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Tells the Google Mobile Ads SDK that the native ad view has been populated with this ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Index 1 means append, so addItem(1, x) puts x at the end rather than in the second slot. Any
     * other index inserts there and shifts later entries. No notify call is made here, so the
     * caller must tell the RecyclerView about the change.
     */
    public void addItem(int idx, Object item) {
        if (idx == 1) {
            items.add(item);
        } else {
            items.add(idx, item);
        }


        loading = false;
    }

    /**
     * Passes the time of a message near the end of the list to onPrefetch and prints any exception
     * the listener throws instead of letting it escape.
     */
    void prefetch(long id, boolean equal) {
        try {


            // Logged at error level, so this shows up on every prefetch.
            Log.e("e", "new request id = " + id);
            if (listener != null) {
                listener.onPrefetch(id, equal);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setListener(MessageActionListener listener) {
        this.listener = listener;

    }

    /**
     * Each sharing helper passes the text to ShareHelper with a mode constant and prints any
     * exception rather than letting it reach the click handler. Unlike StatusAdapter, these
     * helpers show no interstitial; the listeners decide that.
     */
    public void shareOther(MessageItem item) {
        try {


            ShareHelper.share(context, item.getBody(), ShareHelper.SHARE);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    public void shareWhatsApp(MessageItem item) {
        try {

            ShareHelper.share(context, item.getBody(), ShareHelper.WHATSAPP);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    public void copyText(String text) {
        try {

            ShareHelper.share(context, text, ShareHelper.COPY);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Shared by the three share and copy listeners. It starts at 1, so the first click finds it
     * odd and shows no ad, and the second finds 2 and shows one. Ads therefore appear on every
     * second click across all rows.
     */
    int clickCount = 1;


    @Override
    public int getItemViewType(final int position) {
        try {

            // Any entry that is not a UnifiedNativeAd counts as a message row.
            return items.get(position) instanceof UnifiedNativeAd ? 1 : 0;
        } catch (Exception ex) {


            // An out-of-range position ends up here and falls through to type 0.
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types 0 and 1 produce a holder. Any other type returns null, which onBindViewHolder
        // guards against.
        switch (viewType) {
            case 0:
                View cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cards_layout, parent, false);
                // The click handler is a static field of the chosen screen, read when the row is
                // created, so it must already be set by then.
                cardView.setOnClickListener(mode == 2 ? CategoryActivity.itemClickListener : HomeFeedFragment.itemClickListener);
                return new MessageHolder(cardView);


            case 1:
                View v2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);


                return new NativeAdViewHolder(v2);

        }
        return null;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) return;


        // The type comes from the current list entry. The casts below assume the holder was
        // created for that same type.
        int viewTypes = getItemViewType(position);

        try {
            switch (viewTypes) {
                case 0:
                    MessageHolder mholder = (MessageHolder) holder;
                    TextView userName = mholder.userName;
                    TextView messageView = mholder.messageView;
                    ImageView userIcon = mholder.userIcon;
                    TextView hashTag = mholder.hashTag;
                    MessageItem item = (MessageItem) items.get(position);
                    // Every message row shows the same fixed icon.
                    userIcon.setImageResource(R.drawable.onlineicon);

                    userName.setText(item.getBody());

                    // The category label is looked up from the item's likes value.
                    hashTag.setText(context.getString(CategoryLabels.getCategoryLabelRes(item.getLikes())));


                    // Kind 1 is a text message, and its body shows in the message view. Even and
                    // odd positions get different backgrounds, so position 4 gets back_1 and
                    // position 5 gets back_2. Other kinds replace the name text with a fixed
                    // prompt and hide the message view.
                    if (item.getKind() == 1) {
                        messageView.setText(item.getBody());
                        messageView.setVisibility(View.VISIBLE);
                        // Background tinting only runs on API 21 and above; older versions keep
                        // the layout's default.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (position % 2 == 0) {
                                messageView.setBackgroundResource(R.color.back_1);
                            } else {
                                messageView.setBackgroundResource(R.color.back_2);
                            }
                        }
                    } else {
                        userName.setText("फोटो डाउनलोड करुन पहा");
                        messageView.setVisibility(View.GONE);
                    }

                    // Listeners are rebuilt on each bind and capture the item itself, so a click
                    // acts on the message shown even if positions shift later.
                    mholder.saveButton.setOnClickListener(new SaveMessageListener(this, item));
                    mholder.whatsAppButton.setOnClickListener(new ShareMessageListener(this, item));
                    mholder.shareButton.setOnClickListener(new WhatsAppShareListener(this, item));
                    mholder.copyButton.setOnClickListener(new ShareTextListener(this, item));

                    if (mode == 2) {
                        hashTag.setVisibility(View.GONE);
                    } else {
                        hashTag.setVisibility(View.VISIBLE);
                    }
                    break;


                case 1:
                    UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);
                    populateNativeAd(nativeAd, ((NativeAdViewHolder) holder).getAdView());
                    break;


            }
            Log.e("e", "Position " + position);

            // Requests older messages when binding the item five from the end. For example, with 20
            // items this fires at position 15 and reads the time of item 19.
            if (position == items.size() - 5) {
                // Uses the last index, but when that index is a multiple of 6 it reads the message
                // before it. With 25 items, binding position 20 triggers this, idx is 24, 24 % 6
                // == 0, and the time of item 23 is sent.
                int idx = items.size() - 1;

                long id = idx % 6 == 0 ? ((MessageItem) items.get(idx - 1)).getTime() : ((MessageItem) items.get(idx)).getTime();

                prefetch(id, false);

            }


            // Binding the last item tells the listener that more can be loaded, keyed by the time
            // of the last message.
            if (position == items.size() - 1) {
                // With 13 items, binding position 12 gives idx 12, a multiple of 6, so item 11's
                // time is reported.
                int idx = items.size() - 1;
                // every sixth slot holds an ad, so step back to the last message
                int itemIdx = idx % 6 == 0 ? idx - 1 : idx;
                MessageItem item1 = (MessageItem) items.get(itemIdx);
                listener.onLoadMoreAvailable(item1.getTime(), false);


            }
        } catch (Exception ex) {
            // Any failure while binding, including a failed cast or an exception from the
            // listener, is printed, and the row stays as far as it was filled.
            ex.printStackTrace();
        }


    }

}
