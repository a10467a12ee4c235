/*
 * Background task that startAction hands to AsyncTask.execute; it downloads the activity's current
 * videoUrl for the given action code.
 */
package com.ellara.statussms.VideoFragment;

class DownloadRunnable implements Runnable {
    private final VideoPlayActivity activity;
    private final int action;

    DownloadRunnable(VideoPlayActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        activity.downloadFile(activity.videoUrl, action);
    }
}
