/*
 * Runs on the UI thread when VideoPlayActivity's download ends, and first hides the three progress
 * views. A non-null file is passed to shareFile with an empty title and the original action code,
 * and a success toast is shown. A null file, which the IOException path of downloadFile sends,
 * shows only a failure toast.
 */
package com.ellara.statussms.VideoFragment;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class DownloadDoneRunnable implements Runnable {
    private final VideoPlayActivity activity;
    private final int action;
    private final File file;

    DownloadDoneRunnable(VideoPlayActivity activity, File file, int action) {
        this.activity = activity;
        this.file = file;
        this.action = action;
    }

    @Override
    public void run() {
        activity.downloadText.setVisibility(View.GONE);
        activity.downloadProgress.setVisibility(View.GONE);
        activity.progressBackground.setVisibility(View.GONE);

        if (file != null) {
            // The media scan inside shareFile is asynchronous, so this toast appears before any
            // share chooser does.
            activity.shareFile("", file, action);
            Toast.makeText(activity, "Download Completed", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "Download Fail, check your Internet", Toast.LENGTH_LONG).show();
        }
    }
}
