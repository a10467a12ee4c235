package com.ellara.statussms.Activities;

class CategoryNativeAdListener implements com.google.android.gms.ads.formats.j.a_2 {
    final CategoryActivity activity;
    CategoryNativeAdListener(CategoryActivity activity) { this.activity = activity; }

    /**
     * An ad is placed only if its slot index lies inside the current list. Otherwise the loaded ad
     * is dropped and the slot stays unchanged.
     */
    @Override
    public void a(com.google.android.gms.ads.formats.j ad) {
        // ads go after every seventh item
        int nextAd = activity.nextAdSlot*7;
        if(nextAd<activity.items.size()) {
            activity.adapter.addItem(nextAd, ad);
            activity.adapter.c();
            activity.nextAdSlot++;
        }


    }


}
