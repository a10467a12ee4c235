// Stand-in for ExoMedia's listener (4.x is not served): called once the video is ready to play.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
