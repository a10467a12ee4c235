/*
 * Dialog button handler that sends a click on any button index to openRateUs on the MainActivity
 * given at construction.
 */
package com.ellara.statussms.Activities;

import android.content.DialogInterface;

class MainConfirmListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.openRateUs();
    }
}
