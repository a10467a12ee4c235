package com.ellara.statussms.VideoFragment;

/**
 * Starts playback on the player once it is prepared.
 */
class PreparedListener implements c.b.a.a.b.d_2 {
    private final VideoPlayActivity activity;

    PreparedListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.videoView.g();
    }
}
