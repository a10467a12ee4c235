/*
 * Share button handler: it runs startAction with code 3, which downloads the video and then opens
 * an unrestricted share chooser.
 */
package com.ellara.statussms.VideoFragment;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    private final VideoPlayActivity activity;

    ShareClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startAction(3);
    }
}
