/*
 * Saves the row's current photo through the adapter. An interstitial shows first on even values of
 * the adapter's clickCount, a counter the share and WhatsApp buttons also advance.
 */
package app.images;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.ellara.statussms.Activities.ApplicationLoader;

class SaveClickListener implements View.OnClickListener {
    final ImageAdapter adapter;
    final ImageAdapter.ImageViewHolder holder;
    SaveClickListener(ImageAdapter adapter, ImageAdapter.ImageViewHolder holder) {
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
        adapter.saveBitmap(bitmap);
        // The toast appears whether or not saveBitmap had write permission.
        Toast.makeText(adapter.context, "Photo saved", Toast.LENGTH_LONG).show();
    }
}
