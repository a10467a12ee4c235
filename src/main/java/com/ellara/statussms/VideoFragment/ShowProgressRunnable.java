/*
 * Shows the three download progress views; startAction posts this to the UI thread before the
 * download starts, and DownloadDoneRunnable hides the views again.
 */
package com.ellara.statussms.VideoFragment;

import android.view.View;

class ShowProgressRunnable implements Runnable {

    private final VideoPlayActivity activity;

    ShowProgressRunnable(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.downloadText.setVisibility(View.VISIBLE);
        activity.downloadProgress.setVisibility(View.VISIBLE);
        activity.progressBackground.setVisibility(View.VISIBLE);
    }
}
