/*
 * Binds a mixed list of ImageItem rows and UnifiedNativeAd objects to a RecyclerView and picks the
 * layout from each entry's runtime type. NativeAdListener inserts native ads at every sixth index,
 * and the paging code counts on that spacing when it reads message ids. When a row near the end of
 * the list is bound, the adapter asks its LoadMoreListener for the page after the last image's id,
 * and it reports that id again when the last row binds. Each image row's WhatsApp, share and save
 * buttons get listeners that hand the displayed bitmap back to the matching method here.
 */
package app.images;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAdViewHolder;
import app.common.PermissionHelper;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Support.ShareHelper;
import com.ellara.statussms.zoom.ZoomActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor stores the caller's list directly, so entries the owner adds appear after
     * the next notify call.
     */
    private ArrayList<Object> items;
    Context context;
    private LoadMoreListener callback;
    boolean busy;
    /**
     * Shared by the save, share and WhatsApp listeners. Because it starts at 1, the interstitial
     * shows on the second click and on every other click after that.
     */
    int clickCount = 1;
    /*------------------------------------------------------------------------------------------------*/
    public ImageAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }
    /*------------------------------------------------------------------------------------------------*/
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TargetImageView photo;
        ImageButton whatsAppButton;
        ImageButton shareButton;
        ImageButton saveButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            photo = (TargetImageView) itemView.findViewById(R.id.pictureImageView);
            photo.setOnClickListener(this);
            whatsAppButton = (ImageButton) itemView.findViewById(R.id.imageWhatsAppButton);
            shareButton = (ImageButton) itemView.findViewById(R.id.imageShareButton);
            saveButton = (ImageButton) itemView.findViewById(R.id.imageSaveButton);
        }

        @Override
        public void onClick(View view) {
            // The cast requires the row to have been inflated with an Activity context, which
            // ZoomActivity.start needs to open the photo's URL.
            Activity activity = (Activity) photo.getContext();
            if (activity != null) {
                ZoomActivity.start(activity, photo.getUrl(), "ImageSpec", "ImageSpec");
            }
        }


    }
    /*-------------------------------------------------------------------------------------------*/
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Each optional asset below is hidden with INVISIBLE rather than GONE when it is absent,
        // so the ad layout keeps its shape either way.
        NativeAd.Image icon = nativeAd.getIcon();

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
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the native ad layout; type 0, and any other value, gets an image row.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row_layout, parent, false);
            return new ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
            return new NativeAdViewHolder(view);
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        if(holder == null)
            return;
        int viewType = getItemViewType(i);
        try {
            if (viewType == 1) {
                populateNativeAd((UnifiedNativeAd) items.get(i), ((NativeAdViewHolder) holder).getAdView());
            } else {
                ImageItem imageItem = (ImageItem) items.get(i);
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                if (imageItem.getUrl() != null) {
                    imageViewHolder.photo.setVisibility(View.VISIBLE);
                    imageViewHolder.photo.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                    imageViewHolder.photo.loadImage(imageItem.getUrl(), "ImageSpec");
                } else {
                    // Rows without a URL hide the photo; a recycled row shows it again above.
                    imageViewHolder.photo.setVisibility(View.GONE);
                }
                //Setting Listeners
                imageViewHolder.whatsAppButton.setOnClickListener(new WhatsAppClickListener(this, imageViewHolder));
                // New listeners are made on every bind. Each holds this holder and reads its
                // drawable only at click time, so it acts on whatever image the row shows at that
                // moment.
                imageViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, imageViewHolder));
                imageViewHolder.saveButton.setOnClickListener(new SaveClickListener(this, imageViewHolder));
            }
            // Runs once, when the row five from the end binds, so the next page is requested
            // early. The last index is stepped back one when it is a multiple of 6, the spacing
            // used for native ads, so that the id is read from an image. Example: with 13 entries
            // the last index is 12, and 12 % 6 == 0, so entry 11's id is sent; with 20 entries,
            // index 19 is used. A list with fewer than five entries never meets this condition.
            if (i == items.size() - 5) {
                int position = items.size()-1;
                position = position % 6 == 0 ? position-1 : position;
                notifyRequestId((((ImageItem)items.get(position)).getMessageId()));
            }
            // When the last row binds, the same id is reported to onLoadMoreAvailable with
            // allowDuplicate false. A cast failure here or above goes to the catch, which only
            // prints the trace.
            if( i == items.size() - 1) {
                int position = items.size()-1;
                position = position % 6 == 0 ? position-1 : position;
                ImageItem item = (ImageItem)items.get(position);
                callback.onLoadMoreAvailable(item.getMessageId(), false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public int getItemCount() {
        return items.size() ;
    }

    /*------------------------------------------------------------------------------------------------*/
    @Override
    public int getItemViewType(int position) {
        try {
            // A position outside the list throws, and the catch falls back to the image type 0.
            return items.get(position) instanceof UnifiedNativeAd ? 1 : 0;
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
                return 0;
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }

            return 0;
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    void notifyRequestId(long id) {
        try {
            Log.e("e", "new request id = " + id);
            // With no callback set, the request id is only logged and no page is requested.
            if (callback != null) {
                callback.loadMore(id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    public void shareToWhatsApp(Bitmap bitmap) {
        // Sets busy to true, while the share and save paths set it to false.
        busy = true;
        // If PermissionHelper reports no write-storage permission, the bitmap is dropped and
        // nothing is shared.
        if(PermissionHelper.checkWriteStoragePermission(context)){
            try {
                ShareHelper.processImage(context, bitmap, ShareHelper.MODE_WHATSAPP) ;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    public void shareBitmap(Bitmap bitmap) {
        busy = false;
        if(PermissionHelper.checkWriteStoragePermission(context)){
            try {
                ShareHelper.processImage(context, bitmap, ShareHelper.MODE_SHARE) ;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    public void addItem(int index, Object object) {
        // Index 1 appends to the end instead of inserting at position 1. Any other index goes
        // through List.add(index, ...), which throws IndexOutOfBoundsException when the index is
        // larger than the size.
        if(index == 1)
            items.add(object);
        else
            items.add(index, object);
    }
    /*------------------------------------------------------------------------------------------------*/
    void saveBitmap(Bitmap bitmap) {
        busy = false;
        // Uses the same permission check as the share paths but has no catch, so an exception from
        // processImage reaches the caller.
        if(PermissionHelper.checkWriteStoragePermission(context)){
            ShareHelper.processImage(context, bitmap, ShareHelper.MODE_SAVE);
        }
    }
    /*------------------------------------------------------------------------------------------------*/
    public void setCallback(LoadMoreListener callback) {
        this.callback = callback;
    }
    /*------------------------------------------------------------------------------------------------*/
    public interface LoadMoreListener {
        /**
         * loadMore fetches the page after the id; onLoadMoreAvailable only reports the last id.
         */
        void loadMore(long id);
        /**
         * The only call in this adapter passes allowDuplicate as false.
         */
        void onLoadMoreAvailable(long id, boolean allowDuplicate);
    }
    /*------------------------------------------------------------------------------------------------*/
}
