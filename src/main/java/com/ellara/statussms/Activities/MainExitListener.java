/*
 * Dialog button handler that closes the MainActivity it was built with, whatever button it is
 * attached to.
 */
package com.ellara.statussms.Activities;

import android.content.DialogInterface;

class MainExitListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainExitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }
}
