/*
 * Robolectric tests for the Trends tab and the WebPageActivity page viewer, which saves and shares
 * the picture or video of a post. The stub WebView loads nothing, so openPost feeds the viewer's
 * WebViewClient the calls a real page would make and pushes the history by hand. Gallery stands in
 * for the media store so the test can read the path of the saved file. Back navigation goes
 * through onKeyDown, first leaving the post and then the viewer.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Instagram.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The Trends tab and the page viewer that saves and shares a post's picture or video. */
@RunWith(RobolectricTestRunner.class)
public class TrendsAndPageViewerTest {
    /**
     * Base of the tag and post page URLs the viewer is expected to load and handle.
     */
    private static final String SERVER = "https://api.example:8443/";

    /** Taps the first tag of the Trends tab and opens the page viewer it starts. */
    private static Activity openFirstTag() {
        Activity main = AppRunner.launch();
        // The view of tab 5 is itself the ListView of tags.
        ListView tags = (ListView) AppRunner.openTab(main, 5);
        shadowOf(tags).performItemClick(0);
        return AppRunner.next(main);
    }

    /** A tap on a post's link in the viewer, as the WebView reports it. */
    private static View openPost(Activity viewer, String code) {
        WebView web = viewer.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        String post = SERVER + "p/" + code + "/";
        // The client is told about the link first, then the history is filled, then the page is
        // reported finished, so the viewer sees a post page with a tag page behind it.
        client.shouldOverrideUrlLoading(web, post);
        // the WebView's history: the tag page, then the post
        shadowOf(web).pushEntryToHistory(SERVER + "explore/tags/love/");
        shadowOf(web).pushEntryToHistory(post);
        client.onPageFinished(web, post);
        View save = viewer.findViewById(R.id.floatingsave);
        // The save button becomes visible once the viewer has handled the finished post page.
        AppRunner.waitUntil(() -> save.getVisibility() == View.VISIBLE);
        return save;
    }

    private static void pressBack(Activity viewer) {
        // Back is sent as a key event because the viewer handles it in onKeyDown, not
        // onBackPressed.
        viewer.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void trendsTabOpensTheTagPage() {
        Activity main = AppRunner.launch();
        ListView tags = (ListView) AppRunner.openTab(main, 5);
        // Four tags; the first opens the viewer with its title, tag type and parse key as extras.
        assertEquals(4, tags.getCount());
        shadowOf(tags).performItemClick(0);
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("love", intent.getStringExtra("title"));
        assertEquals(1, intent.getIntExtra("tag_type", 0));
        assertEquals("?__a=1", intent.getStringExtra("parse_key"));
        Activity viewer = AppRunner.next(main);
        assertEquals(SERVER + "explore/tags/love/", shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /**
     * The device's media store as an app with legacy storage (targetSdk 28) finds it: it takes the
     * file's path. Robolectric's own takes no path at all.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Values of the most recent insert; the test reads the saved file's path from them.
         */
        ContentValues added;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            added = values;
            // Appending "1" gives the caller a non-null row URI, as a real insert would.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pictureOfAPostIsSavedAndShared() {
        // Registering Gallery under the media store authority sends the app's inserts here instead
        // of to Robolectric's own provider.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Activity viewer = openFirstTag();
        viewer.findViewById(R.id.floatingsave).performClick();
        // Before a post is open there is nothing to save, and the button only shows this toast.
        assertEquals("Content is downloading please wait", ShadowToast.getTextOfLatestToast());

        openPost(viewer, "PIC001").performClick();
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        // The DATA column holds the path of the written file, which must not be empty.
        File picture = new File(gallery.added.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(picture.length() > 0);

        viewer.findViewById(R.id.floatingshare).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // the receiving app finds the picture through the app's file provider
        try (Cursor shared = viewer.getContentResolver().query(stream, null, null, null, null)) {
            shared.moveToFirst();
            assertEquals(picture.length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }

        viewer.findViewById(R.id.folatingwhatsapp).performClick();
        // With the package not installed the button only shows a toast; once installPackage has
        // added it, the same click starts a chooser whose inner intent is addressed to that
        // package.
        assertEquals("Please Install Whatsapp", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(viewer.getPackageManager()).installPackage(whatsApp);
        viewer.findViewById(R.id.folatingwhatsapp).performClick();
        Intent sent = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", sent.getPackage());
    }

    /**
     * After a video is saved, the first back leaves the post: the save button is hidden, goBack
     * runs once and the viewer stays open. The second back, with no post open, finishes the
     * viewer.
     */
    @Test
    public void videoOfAPostIsSavedAndBackLeavesThePostThenTheViewer() {
        Activity viewer = openFirstTag();
        openPost(viewer, "VID001").performClick();
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());

        pressBack(viewer);
        assertEquals(View.GONE, viewer.findViewById(R.id.floatingsave).getVisibility());
        assertEquals(1, shadowOf((WebView) viewer.findViewById(R.id.webview)).getGoBackInvocations());
        assertTrue(!viewer.isFinishing());
        pressBack(viewer);
        assertTrue(viewer.isFinishing());
    }
}
