/*
 * Robolectric tests that drive the main screen through its tabs and check the intents it sends.
 * The first test presses every DP tab button and checks the target activity and extras. It also
 * covers the about, rate, share and other-apps buttons and three buttons that only switch tabs.
 * The second opens a category from the Trend SMS list, waits for its paged messages, opens one in
 * FullMessageActivity and checks that back closes the screen. The third checks the two storage
 * permission requests on either side of the rationale dialog.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.AboutUs;
import com.ellara.statussms.Activities.CategoryActivity;
import com.ellara.statussms.Activities.CategoryImageList;
import com.ellara.statussms.Activities.FullMessageActivity;
import com.ellara.statussms.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The DP tab's buttons, the SMS category screen, the Trend SMS tab and the storage permissions. */
@RunWith(RobolectricTestRunner.class)
public class DpAndCategoriesTest {

    /**
     * Idles the main looper so handlers posted by the click run first. getNextStartedActivity then
     * takes the intent off the queue, so each press sees only its own start. If nothing started,
     * it gives null and the caller's checks fail.
     */
    private static Intent press(Activity main, View tab, int button) {
        tab.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void dpTabButtonsOpenTheirScreens() {
        Activity main = AppRunner.launch();
        View dp = AppRunner.openTab(main, 2);
        // Rows are {button id, category number, title}. The same word can map to different numbers
        // in the two tables: Shayari is 3 here and 4 among the picture buttons.
        Object[][] sms = {{R.id.shayari, 3, "Shayari"}, {R.id.homeStatus, 16, "Status"}, {R.id.homeJokes, 1, "Jokes"}};
        for (Object[] row : sms) {
            Intent intent = press(main, dp, (Integer) row[0]);
            assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(row[1], intent.getIntExtra("smscategory", 0));
            assertEquals(row[2], intent.getStringExtra("name"));
        }
        // Picture buttons open CategoryImageList, which reads CategoryId and title instead of the
        // SMS screen's smscategory and name.
        Object[][] pictures = {{R.id.dpLove, 2, "Love"}, {R.id.dpJokes, 1, "Jokes"}, {R.id.dpShayari, 4, "Shayari"},
                {R.id.dpStatus, 3, "Status"}, {R.id.dpFriendship, 5, "Friendship"}, {R.id.dpSad, 7, "Sad"},
                {R.id.dpMorning, 8, "Good Morning"}, {R.id.dpNight, 9, "Good Night"}, {R.id.dpInspire, 6, "Inspire"},
                {R.id.dpQuotes, 10, "Quotes"}, {R.id.dpBirthday, 13, "Birthday"}, {R.id.dpFunny, 14, "Funny"},
                {R.id.dpSport, 12, "Sports"}, {R.id.dpBollywood, 11, "Bollywood"}};
        for (Object[] row : pictures) {
            Intent intent = press(main, dp, (Integer) row[0]);
            assertEquals(CategoryImageList.class.getName(), intent.getComponent().getClassName());
            assertEquals(row[1], intent.getIntExtra("CategoryId", 0));
            assertEquals(row[2], intent.getStringExtra("title"));
        }
        assertEquals(AboutUs.class.getName(), press(main, dp, R.id.aboutus).getComponent().getClassName());
        // The rate button must open exactly this address, while the other-apps check below matches
        // only a prefix.
        assertEquals("https://app.example/download", press(main, dp, R.id.rateus).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, press(main, dp, R.id.shareapp).getAction());
        assertTrue(press(main, dp, R.id.othersapp).getDataString().startsWith("https://play.google.com/store/search"));

        // Rows are {button id, tab index}: these buttons move the main pager instead of starting
        // an activity. For example, statussaver must land on tab 3.
        int[][] tabs = {{R.id.livePhotos, 6}, {R.id.instagramstatus, 5}, {R.id.statussaver, 3}};
        for (int[] row : tabs) {
            // The DP tab is opened again each time because the previous click moved the pager away
            // from it.
            AppRunner.openTab(main, 2).findViewById(row[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(row[1], MainActivity.viewPager.getCurrentItem());
        }
    }

    @Test
    public void trendSmsOpensACategoryWhoseMessagesPageAndOpen() {
        Activity main = AppRunner.launch();
        // The Trend SMS tab's view is the ListView itself, as TrendSmsFragment returns it.
        ListView categories = (ListView) AppRunner.openTab(main, 4);
        assertEquals(18, categories.getCount());
        assertEquals("Jokes", categories.getItemAtPosition(0));
        assertEquals("Bhakti", categories.getItemAtPosition(17));

        // Position 1 is the second row, so the started intent must carry category 2, titled Love.
        shadowOf(categories).performItemClick(1);
        // peek leaves the intent queued so AppRunner.next can take it and start the category
        // screen.
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(2, intent.getIntExtra("smscategory", 0));
        AppCompatActivity love = (AppCompatActivity) AppRunner.next(main);
        assertEquals("Love", love.getSupportActionBar().getTitle());

        // six Love messages: the first page, then the older one asked five rows from its end
        RecyclerView list = love.findViewById(R.id.card_recycler_view);
        // Waits on the adapter's item count rather than on laid-out rows, since the first page and
        // the prefetched page both arrive from other threads.
        AppRunner.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
        View first = list.getChildAt(0);
        assertEquals("Missing you every single day.", ((TextView) first.findViewById(R.id.messageTextView)).getText().toString());
        // On this screen the card must hide its hashtag line.
        assertEquals(View.GONE, first.findViewById(R.id.hashTagTextView).getVisibility());

        // The card's click opens the full message screen, which must show the same text.
        first.performClick();
        Activity full = AppRunner.next(love);
        assertTrue(full instanceof FullMessageActivity);
        assertEquals("Missing you every single day.", ((TextView) full.findViewById(R.id.messageTextView)).getText().toString());

        // onBackPressed finishes whether or not an interstitial is loaded, so isFinishing must be
        // true either way.
        love.onBackPressed();
        assertTrue(love.isFinishing());
    }

    @Test
    public void storagePermissionsAreAskedAndAskedAgainAfterTheRationale() {
        // Makes the system report that a rationale is due for the read permission. The test then
        // expects the app's rationale dialog after the write request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        Activity main = AppRunner.launch();
        ShadowActivity.PermissionsRequest write = shadowOf(main).getLastRequestedPermission();
        // The request codes 123 for write and 111 for read are checked as the app uses them.
        assertEquals(123, write.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, write.requestedPermissions);

        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission necessary", ((TextView) rationale.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Pressing the dialog's positive button is what leads to the second request, for read
        // permission. Idling the looper lets that request run before it is read back.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest read = shadowOf(main).getLastRequestedPermission();
        assertEquals(111, read.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, read.requestedPermissions);
    }
}
