/*
 * Ad listener that reacts only to load failures, asking CategoryActivity to request native ads
 * again through loadNativeAds.
 */
package com.ellara.statussms.Activities;

import com.google.android.gms.ads.AdListener;

class CategoryAdFailListener extends AdListener {
    final CategoryActivity activity;
    CategoryAdFailListener(CategoryActivity activity) { this.activity = activity; }

    @Override
    public void onAdFailedToLoad(int errorCode) {

        activity.loadNativeAds();
    }

}
