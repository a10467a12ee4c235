package com.ellara.statussms.Support;

import android.app.Activity;

import com.ellara.statussms.Activities.MainActivity;

/**
 * The status saver lives in the main screen's video status tab.
 */
public class StatusSaver {
    public static void open(Activity activity) {
        // Index 3 is the Videos tab. The activity argument is not used.
        MainActivity.viewPager.setCurrentItem(3);
    }
}
