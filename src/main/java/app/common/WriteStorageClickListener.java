/*
 * A dialog button handler that requests WRITE_EXTERNAL_STORAGE from the Activity held in context,
 * using code 123 to match PermissionHelper's direct request.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;

final class WriteStorageClickListener implements DialogInterface.OnClickListener {
    final Context context;

    WriteStorageClickListener(Context context) {
        this.context = context;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button index is ignored, and the context must be an Activity or this cast
        // fails.
        androidx.core.app.ActivityCompat.requestPermissions((Activity) this.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}
