/*
 * Checks a storage permission at runtime and, when it is missing, starts the request itself. It
 * either shows a rationale dialog whose yes button hands off to WriteStorageClickListener or
 * ReadStorageClickListener, or requests the permission directly. Both checks return true when the
 * permission is held or the device is below API 23. They return false while a request is pending,
 * and the answer comes back to the Activity under request code 123 for write or 111 for read.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

public class PermissionHelper {
    public PermissionHelper() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkWriteStoragePermission(Context context) {
        boolean result = true;
        // Below API 23 storage permissions are granted at install, so this block is skipped and
        // true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // If a non-Activity context reaches this point while the permission is missing, this
            // cast throws ClassCastException.
            Activity activity = (Activity) context;
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("External storage permission is necessary");
                builder.setPositiveButton(android.R.string.yes, new WriteStorageClickListener(context));
                builder.create().show();
            } else {
                String[] temp = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                androidx.core.app.ActivityCompat.requestPermissions(activity, temp, 123);
            }

            // False means the permission is not yet granted. The real outcome arrives later in the
            // Activity's permission-result callback, not through this return value.
            result = false;
        }

        return result;
    }

    public static boolean checkReadStoragePermission(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            Activity activity = (Activity) context;
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("External storage permission is necessary");
                builder.setPositiveButton(android.R.string.yes, new ReadStorageClickListener(context));
                builder.create().show();
            } else {
                String[] temp = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                // Code 111 lets the result callback tell a read request apart from a write
                // request, which uses 123.
                androidx.core.app.ActivityCompat.requestPermissions(activity, temp, 111);
            }

            result = false;
        }

        return result;
    }
}
