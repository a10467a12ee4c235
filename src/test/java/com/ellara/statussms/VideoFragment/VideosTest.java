/*
 * Drives the Videos tab and the video player under Robolectric. Each test launches the main
 * activity through AppRunner and polls with AppRunner.waitUntil for loads that finish off the main
 * thread. Expected media URLs are built from the same prefix the content server puts on every
 * media file. The feed's static list is emptied before each test. Saved videos are looked for in
 * the public Pictures folder under "Status SMS".
 */
package com.ellara.statussms.VideoFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.AppRunner;
import com.theartofdev.fastimageloader.target.TargetImageView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The Videos tab and the video player with its downloads. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Same value as ContentServer.MEDIA_URL, so an expected URL is this prefix plus a file name
     * from the media folder.
     */
    private static final String MEDIA = "https://sms-api.example:8443/media/";

    @Before
    public void emptyTheSharedFeed() {
        // the feed's list is static: it outlives the screens of the tests before
        VideoListFragment.videos.clear();
    }

    /**
     * Waits until the adapter holds exactly this many rows, then returns the list so callers can
     * reach its bound children.
     */
    private static RecyclerView feed(View tab, int videos) {
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == videos);
        return list;
    }

    /**
     * listFiles gives null while the folder does not exist, hence the null check; the condition
     * needs exactly one file, so a leftover from an earlier save keeps it false.
     */
    private static File download() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Status SMS");
        AppRunner.waitUntil(() -> folder.listFiles() != null && folder.listFiles().length == 1);
        return folder.listFiles()[0];
    }

    @Test
    public void videosTabPagesLoadsMoreAndRefreshes() {
        Activity main = AppRunner.launch();
        View tab = AppRunner.openTab(main, 3);
        // the first page is five; binding the row five from its end asks for the rest
        RecyclerView list = feed(tab, 8);
        // Row 0 is the newest video; its picture must carry the media prefix plus the image's file
        // name.
        TargetImageView picture = list.getChildAt(0).findViewById(R.id.video_image);
        assertEquals(MEDIA + "yellow.png", picture.getUrl());

        Button loadMore = tab.findViewById(R.id.loadingButton);
        // Scrolling to the last of the eight rows is what brings up the load-more button.
        AppRunner.showRow(list, 7);
        AppRunner.waitUntil(() -> loadMore.getVisibility() == View.VISIBLE);
        loadMore.performClick();
        // The button reads Loading... while the request runs and returns to Load more when it
        // ends.
        assertEquals("Loading...", loadMore.getText().toString());
        AppRunner.waitUntil(() -> loadMore.getText().toString().equals("Load more"));
        // The count stays at eight, so the extra request added no rows.
        assertEquals(8, list.getAdapter().getItemCount());

        AppRunner.showRow(list, 0);
        // A refresh empties the adapter at once, then the first page of five and its automatic
        // follow-up bring it back to eight.
        AppRunner.pullToRefresh(tab.findViewById(R.id.swiperefresh));
        assertEquals(0, list.getAdapter().getItemCount());
        feed(tab, 8);
    }

    @Test
    public void failedRequestIsTriedAgainTwice() {
        Activity main = AppRunner.launch();
        List<JSONArray> pages = new ArrayList<>();
        VideoLoader loader = new VideoLoader(main, 0);
        loader.setListener(pages::add);
        ErrorListener errors = new ErrorListener(loader);
        // Three failures in a row: retryCount ends at 3, and two pages reach the listener, the
        // first holding five records, the server's page size.
        for (int failure = 1; failure <= 3; failure++) {
            errors.onErrorResponse(new VolleyError("no answer"));
        }
        AppRunner.waitUntil(() -> pages.size() == 2);
        assertEquals(5, pages.get(0).length());
        assertEquals(3, loader.retryCount);
    }

    @Test
    public void tappedVideoPlaysWhenPreparedAndIsSavedAndShared() {
        Activity main = AppRunner.launch();
        RecyclerView list = feed(AppRunner.openTab(main, 3), 8);
        list.getChildAt(0).performClick();
        // Peeking leaves the intent in Robolectric's queue, so AppRunner.next can still open the
        // player from it.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(MEDIA + "clip.mp4", intent.getStringExtra("video_url"));
        assertEquals(MEDIA + "yellow.png", intent.getStringExtra("image_url"));
        VideoPlayActivity player = (VideoPlayActivity) AppRunner.next(main);

        ShadowVideoView video = shadowOf((android.widget.VideoView) player.findViewById(R.id.video_view));
        assertEquals(MEDIA + "clip.mp4", video.getVideoURIString());
        // The test fires the stored prepared listener by hand; the null player is ignored by the
        // VideoView wrapper, which calls the app's listener without it.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        player.findViewById(R.id.ButtonSave).performClick();
        AppRunner.waitUntil(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        File saved = download();
        // The saved file must have the full length of the served clip.
        assertEquals(1649, saved.length());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        // the scanner's answer: a saved file is kept, not shared
        new ShareScanListener(player, 1, "").onScanCompleted(saved.getPath(), Uri.fromFile(saved));
        // REQUEST_PERMISSIONS is the platform action behind Activity.requestPermissions, so share
        // mode 1 asks for a permission rather than sharing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(player).peekNextStartedActivity().getAction());

        new ShareScanListener(player, 2, "").onScanCompleted(saved.getPath(), Uri.fromFile(saved));
        // Unlike the peek above, this removes the chooser from the queue.
        Intent chooser = shadowOf(player).getNextStartedActivity();
        Intent whatsApp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Mode 2 aims the send intent at WhatsApp, with the saved file's URI as the stream.
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(Uri.fromFile(saved), whatsApp.getParcelableExtra(Intent.EXTRA_STREAM));

        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void failedDownloadSaysSo() {
        Activity main = AppRunner.launch();
        // missing.mp4 is not in the media folder, so the server answers 404 and the download
        // fails; no image_url extra is given.
        Intent intent = new Intent(main, VideoPlayActivity.class).putExtra("video_url", MEDIA + "missing.mp4");
        Activity player = AppRunner.start(intent);
        player.findViewById(R.id.whatsAppButtonShare).performClick();
        AppRunner.waitUntil(() -> "Download Fail, check your Internet".equals(ShadowToast.getTextOfLatestToast()));
    }
}
