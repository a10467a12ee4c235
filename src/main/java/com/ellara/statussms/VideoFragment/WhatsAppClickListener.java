/*
 * Button handler that runs startAction with code 2, which downloads the video and shares it only
 * to the one app package fixed in ShareScanListener.
 */
package com.ellara.statussms.VideoFragment;

import android.view.View;

class WhatsAppClickListener implements View.OnClickListener {
    private final VideoPlayActivity activity;

    WhatsAppClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startAction(2);
    }
}
