// Stand-in for FastImageLoader's TargetImageView (not served): an ImageView that fetches the picture
// at a URL with Volley off the main thread, decodes it and shows it; the placeholder shows until then.
package com.theartofdev.fastimageloader.target;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

public class TargetImageView extends ImageView {
    private static RequestQueue queue;
    private static Context queueContext;
    private String url;

    public TargetImageView(Context context) {
        super(context);
    }

    public TargetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlaceholder(Drawable placeholder) {
        setImageDrawable(placeholder);
    }

    public String getUrl() {
        return url;
    }

    /**
     * specKey is ignored here; FastImageLoader uses it to choose one of its registered image
     * specs.
     */
    public void loadImage(final String url, String specKey) {
        this.url = url;
        Context app = getContext().getApplicationContext();
        if (queue == null || queueContext != app) {
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        queue.add(new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // a recycled view may have been given another URL meanwhile
                if (url.equals(TargetImageView.this.url)) {
                    setImageBitmap(bitmap);
                }
            }
        }, 0, 0, ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, null));
    }
}
