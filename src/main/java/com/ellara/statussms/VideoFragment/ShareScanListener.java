package com.ellara.statussms.VideoFragment;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

    private final VideoPlayActivity activity;
    private final int action;
    private final String title;

    ShareScanListener(VideoPlayActivity activity, int action, String title) {
        this.activity = activity;
        this.action = action;
        this.title = title;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");

        if (action == 2) {
            shareIntent.setPackage("com.whatsapp");
        }

        // The scanner passes null when the scan failed; then nothing is shared, although the file
        // stays on disk.
        if (uri != null) {

            // Action 1 only saves the file, higher actions share it
            if (action > 1) {
                Log.e("e", "MediaScannerConnection completed");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
                shareIntent.putExtra(Intent.EXTRA_TITLE, title);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

                activity.startActivity(Intent.createChooser(shareIntent, "Share With"));
            }
        }
    }
}
