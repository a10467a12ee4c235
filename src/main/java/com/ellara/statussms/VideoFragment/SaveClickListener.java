/*
 * Save button handler: it runs startAction with code 1, which downloads the video into the app's
 * gallery folder without opening a share sheet.
 */
package com.ellara.statussms.VideoFragment;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    private final VideoPlayActivity activity;

    SaveClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startAction(1);
    }
}
