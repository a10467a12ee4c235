/*
 * Adapts a shared list of VideoItem and UnifiedNativeAd objects to a RecyclerView, with view type
 * 0 for videos and 1 for ads. Binding drives paging: when the item five from the end is bound, the
 * adapter reports the last video's id through onPrefetch, and when the final item is bound,
 * through onLoadMoreAvailable. Tapping a video opens VideoPlayActivity with its URLs, list
 * position and a running click count that paces interstitial ads. The caller owns the list, so
 * changes made elsewhere appear only after a notify call.
 */
package com.ellara.statussms.VideoFragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ellara.newbehpanamohabate.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import app.ads.NativeAdViewHolder;

import java.util.HashMap;
import java.util.List;

public class VideoFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the list that the caller passes; VideoListFragment passes its static videos list, so
     * both see the same items.
     */
    private List<Object> items;
    private Context context;
    private RecyclerView recyclerView;
    private FeedListener listener;
    public HashMap<Integer, Integer> positions = new HashMap<>();
    private int lastAdPosition = -1;
    /**
     * Counts taps on video rows for this adapter instance, so a new adapter starts counting again.
     */
    private int clickCount = 0;
    int adCount = 0;

    public VideoFeedAdapter(List<Object> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Copies the ad's assets into the inflated ad layout. Headline, body and call-to-action are
     * set without checks, while the optional assets below are hidden when the ad lacks them.
     */
    private void populateAdView(UnifiedNativeAd nativeAd,
                                UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // INVISIBLE rather than GONE keeps the missing asset's space in the layout.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A position of 1 appends the item to the end; any other position inserts it there and shifts
     * later items back by one.
     */
    public void addItem(int position, Object item) {
        if (position == 1)
            items.add(item);
        else
            items.add(position, item);

    }

    //Set listener to handle the prefetch and load more events
    public void setFeedListener(FeedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        boolean isNativeAd = false;
        // A position outside the list makes get throw; the exception is printed and the row is
        // treated as a video, type 0.
        try {
            isNativeAd = items.get(position) instanceof UnifiedNativeAd;
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        // These values must match the case in onCreateViewHolder and the viewType != 1 test in
        // onBindViewHolder.
        int typeAd = 1;
        int typeImage = 0;
        int type = typeImage;
        if (isNativeAd) {
            type = typeAd;
        }

        return type;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TargetImageView image;

        public VideoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.video_image);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            try {
                // Returns NO_POSITION (-1) if the view is no longer an attached child; get then
                // throws, and the catch below turns the tap into a no-op.
                int position = recyclerView.getChildAdapterPosition(view);
                VideoItem item = (VideoItem) items.get(position);

                // Incremented before it is sent, so the first tap sends 1 and the second sends 2;
                // VideoPlayActivity shows an interstitial on back press only for even values.
                clickCount++;

                Intent intent = new Intent(context, VideoPlayActivity.class);
                intent.putExtra("video_url", item.url);
                intent.putExtra("image_url", item.image);
                intent.putExtra("adsCount", clickCount);
                intent.putExtra("position", position);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type other than 1 falls to the video layout, so the default covers type 0.
        switch (viewType) {
            case 1:
                View unifiedNativeLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_unified,
                        parent, false);
                return new NativeAdViewHolder(unifiedNativeLayoutView);
            default:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_video_feed_item, parent, false);
                return new VideoViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh == null)
            return;
        int viewType = getItemViewType(position);
        try {
            // Each branch casts both the item and the holder; a mismatch throws
            // ClassCastException, which the outer catch takes, leaving the row unbound and also
            // skipping the paging checks below.
            if (viewType != 1) {
                VideoItem item = (VideoItem) items.get(position);
                VideoViewHolder holder = (VideoViewHolder) vh;

                holder.image.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                holder.image.loadImage(item.image, "ImageSpec");
            } else {
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(position);

                NativeAdViewHolder nativeAdHolder = (NativeAdViewHolder) vh;
                populateAdView(nativeAd, nativeAdHolder.getAdView());
            }

            // Fires when the row five from the end is bound, so the next page is requested before
            // the user reaches the bottom; with 20 items, that is position 15.
            if (position == items.size() - 5) {
                {
                    int index = items.size() - 1;
                    // Ads sit at indices that are multiples of 6, so a last index such as 12 steps
                    // back to 11 to reach a video; with a single item, index 0 becomes -1, get
                    // throws, and no event fires.
                    if (index % 6 == 0)
                        index = index - 1;
                    VideoItem item = (VideoItem) items.get(index);

                    if (listener != null) {
                        listener.onPrefetch(item.id);
                    }
                }
            }

            // Binding the last row reports the same last-video id as a load-more cursor, which
            // makes the fragment show its button instead of loading on its own.
            if (items.size() - 1 == position) {
                {
                    int index = items.size() - 1;
                    if (index % 6 == 0)
                        index = index - 1;
                    VideoItem item = (VideoItem) items.get(index);

                    if (listener != null) {
                        listener.onLoadMoreAvailable(item.getId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Listener for feed events
    public interface FeedListener {
        /**
         * cursor is the id of the last video in the list, which the fragment passes on to
         * loadVideos as the next page's cursor.
         */
        void onLoadMoreAvailable(long cursor);

        void onPrefetch(long cursor);
    }


}
