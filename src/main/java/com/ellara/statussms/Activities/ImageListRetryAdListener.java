/*
 * Ad listener that restarts native ad loading in CategoryImageList by calling loadNativeAds again
 * whenever a load fails.
 */
package com.ellara.statussms.Activities;

import com.google.android.gms.ads.AdListener;

class ImageListRetryAdListener extends AdListener {
    final CategoryImageList list;
    ImageListRetryAdListener(CategoryImageList list) { this.list = list; }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        list.loadNativeAds();
    }

}
