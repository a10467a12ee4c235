/*
 * Puts each loaded native ad into CategoryImageList's adapter at index nextAdSlot*7, advancing the
 * slot only when the ad is inserted. With 10 items and slot 1 the ad goes to index 7; with 7 items
 * it is dropped.
 */
package com.ellara.statussms.Activities;

class ImageListNativeAdListener implements com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final CategoryImageList list;
    ImageListNativeAdListener(CategoryImageList list) { this.list = list; }

    @Override
    public void onUnifiedNativeAdLoaded(com.google.android.gms.ads.formats.UnifiedNativeAd ad) {
        // ads go after every seventh item
        int nextAd = list.nextAdSlot*7;
        if(nextAd<list.items.size()) {
            list.imageAdapter.addItem(nextAd, ad);
            list.imageAdapter.notifyDataSetChanged();
            list.nextAdSlot++;
        }


    }


}
