/*
 * Full-screen picture viewer: start puts a picture URL and a spec key into the intent. onCreate
 * then makes a TargetImageView the whole content and loads that URL with that key.
 */
package com.ellara.statussms.zoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.fastimageloader.target.TargetImageView;

/**
 * Shows one picture full size.
 */
public class ZoomActivity extends AppCompatActivity {

    /**
     * The caller's activity starts the viewer, so the viewer goes on that activity's task.
     */
    public static void start(Activity activity, String url, String specKey, String thumbSpecKey) {
        Intent intent = new Intent(activity, ZoomActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("specKey", specKey);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TargetImageView imageView = new TargetImageView(this);
        // FIT_CENTER scales the whole picture to fit the screen while keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        imageView.loadImage(getIntent().getStringExtra("url"), getIntent().getStringExtra("specKey"));
    }
}
