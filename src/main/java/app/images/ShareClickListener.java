/*
 * Hands the row's current photo to adapter.shareBitmap. Every second click, counted across all
 * three row buttons, shows an interstitial first.
 */
package app.images;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.ellara.statussms.Activities.ApplicationLoader;

class ShareClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final ImageAdapter.ImageViewHolder holder;
    ShareClickListener(ImageAdapter adapter, ImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(adapter.clickCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitialAd();
        }
        adapter.clickCount++;
        // The drawable is read at click time, so the image shared is the one the row shows now.
        Bitmap bitmap = ((BitmapDrawable)holder.photo.getDrawable()).getBitmap();
        adapter.shareBitmap(bitmap);
    }
}
