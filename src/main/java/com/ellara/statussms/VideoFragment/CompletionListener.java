package com.ellara.statussms.VideoFragment;

/**
 * Handles the end of playback on the player.
 */
class CompletionListener implements c.b.a.a.b.b_2 {
    private final VideoPlayActivity activity;

    CompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.videoView.e();
    }
}
