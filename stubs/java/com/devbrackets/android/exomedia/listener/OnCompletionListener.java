// Stand-in for ExoMedia's listener (4.x is not served): called when the video has played to its end.
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}
