/*
 * Robolectric tests for the picture grids: Photos tab paging and refresh, the Live Feed tab, the
 * zoom screen, saving and sharing pictures with and without storage permission, and the picture
 * category screen. Grids load asynchronously, so grid() waits for an exact row count before rows
 * are read through photo(). Saved pictures go to a "Status SMS" folder under the public Pictures
 * directory, which saved() counts after each action.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.CategoryImageList;
import com.ellara.statussms.zoom.ZoomActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The Photos and Live Feed tabs, the picture actions, zoom and the picture category screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * Prefix of every picture URL the stub server returns; checks compare it plus a file name with
     * the image view's URL.
     */
    private static final String MEDIA = "https://sms-api.example:8443/media/";

    /**
     * Waits for the exact count, not just a non-empty grid, so callers pass the total they expect
     * once paging is done; a wrong count is never met.
     */
    private static RecyclerView grid(View root, int pictures) {
        RecyclerView grid = root.findViewById(R.id.card_recycler_view);
        AppRunner.waitUntil(() -> grid.getAdapter().getItemCount() == pictures);
        return grid;
    }

    /**
     * getChildAt counts attached rows only, so row 0 is the first visible row, which is the first
     * item while the grid is scrolled to the top.
     */
    private static TargetImageView photo(RecyclerView grid, int row) {
        return grid.getChildAt(row).findViewById(R.id.pictureImageView);
    }

    /**
     * listFiles returns null when the folder does not exist yet; that is turned into an empty
     * array so the count starts at zero.
     */
    private static File[] saved() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Status SMS");
        File[] files = folder.listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void photosTabPagesLoadsMoreAndRefreshes() {
        Activity main = AppRunner.launch();
        View tab = AppRunner.openTab(main, 1);
        // the first page is five; binding the row five from its end asks for the rest
        RecyclerView grid = grid(tab, 10);
        TargetImageView first = photo(grid, 0);
        assertEquals(MEDIA + "blue.png", first.getUrl());
        // Waits for the decoded bitmap, 32 pixels wide, so the download has finished and not just
        // the URL been set.
        AppRunner.waitUntil(() -> ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth() == 32);

        Button loadMore = tab.findViewById(R.id.loadMoreButton);
        // Row 9 is the last of the ten loaded rows; showing it brings up the load-more button.
        AppRunner.showRow(grid, 9);
        AppRunner.waitUntil(() -> loadMore.getVisibility() == View.VISIBLE);
        loadMore.performClick();
        // The label changes to the loading text as soon as it is clicked, before any answer
        // arrives.
        assertEquals("लोड हो रहा है...", loadMore.getText().toString());
        // the answer (an empty page: nothing is older) gives the button its label back
        AppRunner.waitUntil(() -> loadMore.getText().toString().equals("और लोड करे"));
        assertEquals(10, grid.getAdapter().getItemCount());

        AppRunner.showRow(grid, 0);
        AppRunner.pullToRefresh(tab.findViewById(R.id.swiperefresh));
        // The refresh empties the adapter at once, before reloading; the next grid call then waits
        // for the ten rows to come back.
        assertEquals(0, grid.getAdapter().getItemCount());
        grid(tab, 10);
        assertEquals(MEDIA + "blue.png", photo(grid, 0).getUrl());
    }

    @Test
    public void liveFeedTabShowsTheLivePhotoFeed() {
        Activity main = AppRunner.launch();
        // Tab 6 is the Live Feed tab, which shows the same first picture as the Photos tab.
        RecyclerView grid = grid(AppRunner.openTab(main, 6), 10);
        assertEquals(MEDIA + "blue.png", photo(grid, 0).getUrl());
    }

    @Test
    public void pictureOpensZoomAndIsSavedSharedAndSentToWhatsApp() {
        // Granting write permission lets save, share and send write their files; the next test
        // checks the case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = AppRunner.launch();
        RecyclerView grid = grid(AppRunner.openTab(main, 1), 10);
        View row = grid.getChildAt(0);

        photo(grid, 0).performClick();
        Activity zoom = AppRunner.next(main);
        assertTrue(zoom instanceof ZoomActivity);
        // The zoom screen's image view is the first child of its content root.
        TargetImageView full = (TargetImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(MEDIA + "blue.png", full.getUrl());

        row.findViewById(R.id.imageSaveButton).performClick();
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        // One save writes one .jpg file.
        assertEquals(1, saved().length);
        assertTrue(saved()[0].getName().endsWith(".jpg"));

        row.findViewById(R.id.imageShareButton).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // Share writes the picture to a file and passes that file's URI as EXTRA_STREAM inside a
        // chooser.
        assertTrue(new File(stream.getPath()).exists());

        row.findViewById(R.id.imageWhatsAppButton).performClick();
        Intent whatsApp = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertTrue(new File(((Uri) whatsApp.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());
        // Three files after save, share and send, so each action writes its own copy instead of
        // reusing the saved one.
        assertEquals(3, saved().length);
    }

    /**
     * Without the permission, neither save nor send writes a file. The loop drains every started
     * intent to show that no send intent went out either.
     */
    @Test
    public void withoutStoragePermissionNothingIsWritten() {
        Activity main = AppRunner.launch();
        RecyclerView grid = grid(AppRunner.openTab(main, 1), 10);
        grid.getChildAt(0).findViewById(R.id.imageSaveButton).performClick();
        grid.getChildAt(0).findViewById(R.id.imageWhatsAppButton).performClick();
        assertEquals(0, saved().length);
        for (Intent started = shadowOf(main).getNextStartedActivity(); started != null; started = shadowOf(main).getNextStartedActivity()) {
            assertFalse(Intent.ACTION_SEND.equals(started.getAction()));
        }
    }

    @Test
    public void categoryPicturesArePagedByMessageIdAndNeedTheNetwork() {
        Activity main = AppRunner.launch();
        View dp = AppRunner.openTab(main, 2);
        // Tab 2 holds the picture categories; dpLove opens CategoryImageList titled with that
        // category's name.
        dp.findViewById(R.id.dpLove).performClick();
        AppCompatActivity love = (AppCompatActivity) AppRunner.next(main);
        assertTrue(love instanceof CategoryImageList);
        assertEquals("Love", love.getSupportActionBar().getTitle());
        // category 2 holds eight pictures: the first page, then those older than its last
        RecyclerView grid = grid(love.getWindow().getDecorView(), 8);
        assertEquals(MEDIA + "blue.png", photo(grid, 0).getUrl());

        // Offline, the category screen still opens, but it shows a toast and leaves its grid
        // empty.
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        dp.findViewById(R.id.dpLove).performClick();
        Activity offline = AppRunner.next(main);
        assertEquals("आपका इन्टरनेट कनेक्शन चेक कीजिये", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) offline.findViewById(R.id.card_recycler_view)).getAdapter().getItemCount());
    }
}
