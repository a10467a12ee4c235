/*
 * Hands the row's current photo to adapter.shareToWhatsApp. Every second click, counted across all
 * three row buttons by clickCount, shows an interstitial first.
 */
package app.images;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.ellara.statussms.Activities.ApplicationLoader;

class WhatsAppClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final ImageAdapter.ImageViewHolder holder;
    WhatsAppClickListener(ImageAdapter adapter, ImageAdapter.ImageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if(adapter.clickCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitialAd();
        }
        adapter.clickCount++;
        // The cast only succeeds if the photo's current drawable is a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable)holder.photo.getDrawable()).getBitmap();
        adapter.shareToWhatsApp(bitmap);
    }
}
