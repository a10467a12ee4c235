package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.l;

public class PermissionHelper {
    public PermissionHelper() {
    }

    @TargetApi(16)
    public static boolean checkWriteStoragePermission(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23 && b.g.a.a_2.a(context, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // context has to be an Activity; passing any other Context throws ClassCastException.
            Activity activity = (Activity) context;
            // When a rationale should be shown, a dialog explains it first and its button repeats
            // the request.
            if (androidx.core.app.b_2.a(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                l.a_2 builder = new l.a_2(context);
                builder.a(true);
                builder.b("Permission necessary");
                builder.a("External storage permission is necessary");
                builder.a(android.R.string.yes, new WriteStorageClickListener(context));
                builder.a().show();
            } else {
                String[] temp = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                androidx.core.app.b_2.a(activity, temp, 123);
            }

            result = false;
        }

        return result;
    }

    /**
     * Same flow as the write check, but for read-storage and using request code 111.
     */
    public static boolean checkReadStoragePermission(Context context) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23 && b.g.a.a_2.a(context, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            Activity activity = (Activity) context;
            if (androidx.core.app.b_2.a(activity, "android.permission.READ_EXTERNAL_STORAGE")) {
                l.a_2 builder = new l.a_2(context);
                builder.a(true);
                builder.b("Permission necessary");
                builder.a("External storage permission is necessary");
                builder.a(android.R.string.yes, new ReadStorageClickListener(context));
                builder.a().show();
            } else {
                String[] temp = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                androidx.core.app.b_2.a(activity, temp, 111);
            }

            result = false;
        }

        return result;
    }
}
