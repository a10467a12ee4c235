/*
 * Starts playback as soon as the video view has prepared the URI set in setupVideoView, so no tap
 * is needed.
 */
package com.ellara.statussms.VideoFragment;

class PreparedListener implements com.devbrackets.android.exomedia.listener.OnPreparedListener {
    private final VideoPlayActivity activity;

    PreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.videoView.start();
    }
}
