/*
 * Ad listener for CategoryActivity. It ignores load and failure events and hands only the closed
 * event to the activity's handleAdClosed method.
 */
package com.ellara.statussms.Activities;

import com.google.android.gms.ads.AdListener;

class CategoryAdCloseListener extends AdListener {
    final CategoryActivity activity;
    CategoryAdCloseListener(CategoryActivity activity) { this.activity = activity; }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdClosed() {
        activity.handleAdClosed();

    }


}
