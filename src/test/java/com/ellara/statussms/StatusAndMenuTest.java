/*
 * Robolectric tests for the Status tab, whose categories and statuses come from the app's local
 * SQLite database, and for the main menu, the exit dialog and the database copy. Actions that post
 * work to the main looper are followed by an idle of that looper, so dialogs and page changes are
 * in place before the checks. Started intents are either peeked, which leaves them for
 * AppRunner.next, or taken in order with getNextStartedActivity.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.AboutUs;
import com.ellara.statussms.Activities.DataAdapter;
import com.ellara.statussms.Activities.MainActivity;
import com.ellara.statussms.Activities.StatusDisplayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Status tab, the main menu, the exit dialog and the local database. */
@RunWith(RobolectricTestRunner.class)
public class StatusAndMenuTest {

    /**
     * Reads only attached rows, so a list longer than the screen gives just its visible part.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Tab 7 lists four categories from the database. Tapping the first opens StatusDisplayActivity
     * for category 1, where each row can copy, share or send its status.
     */
    @Test
    public void statusTabListsCategoriesAndOpensTheirStatuses() {
        Activity main = AppRunner.launch();
        RecyclerView grid = AppRunner.openTab(main, 7).findViewById(R.id.exploreList);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Love", "Friendship"), texts(grid, R.id.title).subList(0, 2));
        assertEquals("211", texts(grid, R.id.countTextView).get(0));

        grid.getChildAt(0).performClick();
        // Peeked rather than taken, so the intent stays for AppRunner.next to start the activity.
        Intent opened = shadowOf(main).peekNextStartedActivity();
        assertEquals(StatusDisplayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("CATEGORY_ID", 0));

        AppCompatActivity status = (AppCompatActivity) AppRunner.next(main);
        RecyclerView list = status.findViewById(R.id.my_recycler_view);
        List<String> statuses = texts(list, R.id.messageTextview);
        assertEquals(3, statuses.size());
        // Compared as sets, so the order of the rows does not matter; the displayed rows must
        // match category 1's statuses in the database exactly.
        assertEquals(ApplicationDatabase.statuses(1), new java.util.TreeSet<>(statuses));
        // The title joins the category name with the number of statuses shown.
        assertEquals("Love - 3/3", status.getSupportActionBar().getTitle());

        View row = list.getChildAt(0);
        row.findViewById(R.id.copyButton).performClick();
        ClipboardManager clipboard = (ClipboardManager) status.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(statuses.get(0), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row.findViewById(R.id.shareButton).performClick();
        Intent chooser = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(statuses.get(0), shared.getStringExtra(Intent.EXTRA_TEXT));

        row.findViewById(R.id.whatsAppButton).performClick();
        Intent whatsApp = shadowOf(status).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals(statuses.get(0), whatsApp.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void mainMenuItemsDoTheirJobs() {
        Activity main = AppRunner.launch();
        shadowOf(main).clickMenuItem(R.id.action_aboutus);
        Activity about = AppRunner.next(main);
        assertTrue(about instanceof AboutUs);

        shadowOf(main).clickMenuItem(R.id.action_shareAppLink);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share text must contain the link that the rate-us item then opens.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("https://goo.gl/3hC3Qc"));

        shadowOf(main).clickMenuItem(R.id.action_rateus);
        assertEquals("https://goo.gl/3hC3Qc", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_otherapp);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://play.google.com/store/search"));

        // The status-saver item switches the main pager to page 3. The looper is idled first
        // because the switch runs as posted work, and viewPager is read as a static field of
        // MainActivity.
        shadowOf(main).clickMenuItem(R.id.status_saver);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
    }

    /**
     * Idling runs the posted work that shows the dialog. The cast fails if the latest dialog is of
     * some other kind.
     */
    private static AlertDialog pressBack(Activity main) {
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /**
     * Idles after the click so the button's effects, such as finishing or starting an activity,
     * have happened before the checks.
     */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The exit dialog cannot be cancelled. Negative closes only the dialog, neutral opens the rate
     * link, and only positive finishes the activity; a new dialog is shown before each button.
     */
    @Test
    public void backAsksBeforeLeaving() {
        Activity main = AppRunner.launch();
        AlertDialog dialog = pressBack(main);
        assertEquals("Exit Application?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        press(pressBack(main), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("https://goo.gl/3hC3Qc", shadowOf(main).getNextStartedActivity().getDataString());

        press(pressBack(main), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void databaseIsCopiedOnceThenFoundAgain() {
        Context app = RuntimeEnvironment.getApplication();
        String path = app.getDatabasePath("BestHindiStatusEver.sqlite").getPath();
        // OPEN_READWRITE does not create the file, so the database must already be at this path
        // before the test opens it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("INSERT INTO status_cat (id, title) VALUES (?, ?)", new Object[]{9, "Kept"});
        db.close();

        // Creating the database again must keep the existing copy, so the row added above is still
        // there: the four categories take indexes 0 to 3 and the new row comes fifth, at index 4.
        DataAdapter again = new DataAdapter(app).createDatabase().openDatabase();
        assertEquals("Kept", again.queryItems("status_cat").get(4).getTitle());
    }
}
