/*
 * Inserts each loaded native ad into CategoryActivity's adapter at index nextAdSlot*7, but only if
 * the activity's items list is longer than that index. Otherwise the ad is dropped and the slot
 * stays the same.
 */
package com.ellara.statussms.Activities;

class CategoryNativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final CategoryActivity activity;
    CategoryNativeAdListener(CategoryActivity activity) { this.activity = activity; }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {
        // ads go after every seventh item
        int nextAd = activity.nextAdSlot*7;
        if(nextAd<activity.items.size()) {
            activity.adapter.addItem(nextAd, ad);
            activity.adapter.notifyDataSetChanged();
            activity.nextAdSlot++;
        }


    }


}
