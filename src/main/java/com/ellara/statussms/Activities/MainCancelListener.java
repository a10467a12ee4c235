/*
 * Click handler for a dialog button that cancels the dialog it belongs to, whichever button index
 * is passed in.
 */
package com.ellara.statussms.Activities;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainCancelListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
