/*
 * Wraps one list row's UnifiedNativeAdView. At construction it registers the row's headline, body,
 * call to action, icon, price, store, star and advertiser views with that ad view, so code that
 * later binds a native ad through getAdView() finds every asset view already in place.
 */
package app.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ellara.newbehpanamohabate.R;

/**
 * Row holder for a native ad: registers the ad_unified layout's asset views with its ad view.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    private final UnifiedNativeAdView adView;

    public NativeAdViewHolder(View view) {
        super(view);
        // The row layout must contain a UnifiedNativeAdView with id ad_view, or this cast fails
        // when the holder is built.
        adView = (UnifiedNativeAdView) view.findViewById(R.id.ad_view);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    public UnifiedNativeAdView getAdView() {
        return adView;
    }
}
