/*
 * Static helpers for sending content out of the app. share takes a text and one of five target
 * codes. COPY puts the text on the clipboard and returns; the others build an ACTION_SEND text
 * intent. That intent is pinned to MESSENGER_PACKAGE or WHATSAPP_PACKAGE, wrapped in a chooser for
 * SHARE, or left open for DEFAULT_APP so the system resolves it. processImage writes the bitmap as
 * a JPEG to a folder named for the app under the public Pictures directory. Unless the mode is
 * MODE_SAVE, it then sends that file by file URI to WHATSAPP_PACKAGE or a chooser.
 */
package com.ellara.statussms.Support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.ellara.newbehpanamohabate.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sends a text to an app, the default app, a chooser or the clipboard; writes a picture under the
 * public Pictures folder, then keeps it, shares it through a chooser or sends it to WhatsApp.
 */
public class ShareHelper {
    /**
     * These codes are for share and the MODE_ ones are for processImage. Their values overlap, so
     * a constant from the wrong set picks another action: MODE_WHATSAPP is 2, which share reads as
     * DEFAULT_APP.
     */
    public static final int MESSENGER = 0;
    public static final int WHATSAPP = 1;
    public static final int DEFAULT_APP = 2;
    public static final int SHARE = 3;
    public static final int COPY = 4;

    public static final int MODE_SAVE = 0;
    public static final int MODE_SHARE = 1;
    public static final int MODE_WHATSAPP = 2;

    private static final String MESSENGER_PACKAGE = "com.facebook.orca";
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";

    public static void share(Context context, String text, int mode) {
        if (mode == COPY) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
            Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // DEFAULT_APP, and any number not matched below, sends the bare intent for the system to
        // resolve.
        if (mode == MESSENGER) {
            intent.setPackage(MESSENGER_PACKAGE);
        } else if (mode == WHATSAPP) {
            intent.setPackage(WHATSAPP_PACKAGE);
        } else if (mode == SHARE) {
            intent = Intent.createChooser(intent, "Share via");
        }
        context.startActivity(intent);
    }

    public static void processImage(Context context, Bitmap bitmap, int mode) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        // The result of mkdirs is ignored; if the folder can't be made, opening the stream fails
        // and the method returns early.
        folder.mkdirs();
        // Named by the current time in milliseconds, so each call gets a new file unless two calls
        // fall in the same millisecond.
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // When the write fails, nothing is shared and the caller is not told.
            return;
        }
        if (mode == MODE_SAVE) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        if (mode == MODE_WHATSAPP) {
            intent.setPackage(WHATSAPP_PACKAGE);
        } else {
            intent = Intent.createChooser(intent, "Share via");
        }
        context.startActivity(intent);
    }
}
