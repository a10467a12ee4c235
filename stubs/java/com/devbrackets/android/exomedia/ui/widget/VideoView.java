// Stand-in for ExoMedia's VideoView (4.x is not served; 5.x needs androidx.media3, which is not):
// the platform's android.widget.VideoView does the playing; only the members the app calls.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        super.setOnPreparedListener(player -> listener.onPrepared());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        super.setOnCompletionListener(player -> listener.onCompletion());
    }

    public void restart() {
        seekTo(0);
        start();
    }

    public void release() {
        stopPlayback();
    }
}
