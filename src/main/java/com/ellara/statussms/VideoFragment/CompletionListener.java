/*
 * Loops playback: when the player reports that the video has ended, it restarts the activity's
 * video view from the beginning.
 */
package com.ellara.statussms.VideoFragment;

class CompletionListener implements com.devbrackets.android.exomedia.listener.OnCompletionListener {
    private final VideoPlayActivity activity;

    CompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        activity.videoView.restart();
    }
}
