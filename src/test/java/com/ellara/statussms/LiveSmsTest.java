/*
 * Robolectric tests that launch the main activity against a stub content server and check the live
 * message list. They cover paging, load-more, pull to refresh, recovery after a server failure,
 * the offline fallback, the full message screen, the card buttons and keyword search. MessageStore
 * is a singleton shared by the app and the tests: tests read it to see what the feed kept and
 * clear or fill it to steer what later happens. Rows are bound asynchronously, so every check that
 * reads a row first waits through liveList or AppRunner.waitUntil.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.MessageItem;
import app.network.RequestTask;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.FullMessageActivity;
import com.ellara.statussms.Support.MessageStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Live SMS tab, the full message screen, text sharing and the message store. */
@RunWith(RobolectricTestRunner.class)
public class LiveSmsTest {
    /**
     * Body every test expects in the first row of the live list, and the text each share or copy
     * action is checked to carry.
     */
    private static final String NEWEST = "Missing you every single day.";

    /**
     * Waits for both an attached adapter and at least one row, because the list is filled after
     * launch and getChildAt(0) would be null before that.
     */
    private static RecyclerView liveList(Activity main) {
        RecyclerView list = main.findViewById(R.id.homeRyclerView);
        AppRunner.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Casts without a check, so an id that is missing from the row or that is not a TextView fails
     * the test right here.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each item is cast to MessageItem, so this only fits lists that hold nothing else, such as
     * the store's messages or the search results.
     */
    private static List<String> bodies(List<Object> items) {
        List<String> bodies = new ArrayList<>();
        for (Object item : items) {
            bodies.add(((MessageItem) item).getBody());
        }
        return bodies;
    }

    /**
     * Runs the whole feed cycle: first page, automatic second page, a manual load-more, then a
     * refresh that brings the list back to ten rows with the newest message on top.
     */
    @Test
    public void liveFeedPagesLoadsMoreRefreshesAndIsKept() {
        Activity main = AppRunner.launch();
        RecyclerView list = liveList(main);
        View first = list.getChildAt(0);
        assertEquals(NEWEST, text(first, R.id.messageTextView));
        assertEquals("Love", text(first, R.id.hashTagTextView));
        // binding the row five from the end of the first page asks for the older page
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // containsAll ignores order and any extra messages, so this only proves that messages from
        // both pages reached the store.
        assertTrue(bodies(MessageStore.getInstance().getMessages()).containsAll(Arrays.asList(NEWEST, "Your smile is my favourite sight.")));

        View loadMore = main.findViewById(R.id.loadMoreButton);
        // Scrolling to the last row is what brings up the load-more button; before is captured so
        // the wait after the click can detect growth.
        AppRunner.showRow(list, list.getAdapter().getItemCount() - 1);
        AppRunner.waitUntil(() -> loadMore.getVisibility() == View.VISIBLE);
        int before = list.getAdapter().getItemCount();
        loadMore.performClick();
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() > before);
        // This body appears only after load-more, so finding it in the store shows that later
        // pages are kept as well.
        assertTrue(bodies(MessageStore.getInstance().getMessages()).contains("True love never fades with time."));

        // Back to the top before the pull, so the refresh gesture starts from the first row.
        AppRunner.showRow(list, 0);
        AppRunner.pullToRefresh(main.findViewById(R.id.swiperefresh));
        AppRunner.waitUntil(() -> !((SwipeRefreshLayout) main.findViewById(R.id.swiperefresh)).isRefreshing());
        // Ten again rather than the larger count from before, so a refresh replaces the rows
        // instead of adding to them.
        AppRunner.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(NEWEST, text(list.getChildAt(0), R.id.messageTextView));
    }

    /**
     * Stops or starts the test run's content server: the JVM's own copy of the class, outside
     * Robolectric's sandbox, which the run listener started.
     */
    private static void server(String action) throws Exception {
        // The system class loader returns the JVM's own class, and startShared is called
        // statically on it to get the running instance that stop or start then acts on. Any action
        // other than "stop" starts that instance on ContentServer.PORT.
        Class<?> type = ClassLoader.getSystemClassLoader().loadClass("stubserver.ContentServer");
        Object server = type.getMethod("startShared").invoke(null);
        if (action.equals("stop")) {
            type.getMethod("stop").invoke(server);
        } else {
            type.getMethod("start", int.class).invoke(server, ContentServer.PORT);
        }
    }

    /**
     * With the server down, launch must still hide the progress bar. The finally block restarts
     * the server even if that wait fails, so later tests still find it running.
     */
    @Test
    public void serverFailureEndsTheLoadingAndPullToRefreshTriesAgain() throws Exception {
        server("stop");
        Activity main;
        try {
            main = AppRunner.launch();
            View progress = AppRunner.openTab(main, 0).findViewById(R.id.progressBar);
            AppRunner.waitUntil(() -> progress.getVisibility() == View.GONE);
        } finally {
            server("start");
        }
        // The server is back by now, so this pull loads the feed that the failed launch never got.
        AppRunner.pullToRefresh(main.findViewById(R.id.swiperefresh));
        assertEquals(NEWEST, text(liveList(main).getChildAt(0), R.id.messageTextView));
    }

    /**
     * With no active network info, the app's connectivity checks see no network; this affects only
     * the current test's application.
     */
    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * With an empty store the offline list shows eight built-in messages. Once one message is
     * saved, the next launch shows that message alone, so stored messages take the place of the
     * built-in ones.
     */
    @Test
    public void offlineShowsTheKeptMessagesFirstThenTheAsset() {
        goOffline();
        Activity main = AppRunner.launch();
        // The toast the app shows at launch when it finds no network.
        assertEquals("आपका इन्टरनेट कनेक्शन चेक कीजिये", ShadowToast.getTextOfLatestToast());
        RecyclerView list = liveList(main);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Good morning! Have a wonderful day.", text(list.getChildAt(0), R.id.messageTextView));

        MessageItem kept = new MessageItem();
        kept.setBody("Kept for offline");
        kept.setKind(1);
        MessageStore.getInstance().saveMessage(kept);
        // A fresh launch, so the list is built again from the store that now holds the saved
        // message.
        list = liveList(AppRunner.launch());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Kept for offline", text(list.getChildAt(0), R.id.messageTextView));
    }

    /** The text went out in a send intent to that app (null: the default app). */
    private static void assertSent(Activity from, String app) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive sends in order. Comparing the three fields as one list reports all of them in
        // a single failure.
        Intent sent = shadowOf(from).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_SEND, app, NEWEST),
                Arrays.asList(sent.getAction(), sent.getPackage(), sent.getStringExtra(Intent.EXTRA_TEXT)));
    }

    /**
     * A tap on the first row opens FullMessageActivity, which repeats the row's text and tag over
     * the bg1 background and has three buttons that each send the text.
     */
    @Test
    public void tappedMessageOpensFullScreenWhoseButtonsShareIt() {
        Activity main = AppRunner.launch();
        liveList(main).getChildAt(0).performClick();
        Activity full = AppRunner.next(main);
        assertTrue(full instanceof FullMessageActivity);
        assertEquals(NEWEST, text(full.getWindow().getDecorView(), R.id.messageTextView));
        assertEquals("Love", text(full.getWindow().getDecorView(), R.id.hashTagTextView));
        ImageView background = full.findViewById(R.id.backImageView);
        // getCreatedFromResId tells which drawable resource the background image was built from.
        assertEquals(R.drawable.bg1, shadowOf(background.getDrawable()).getCreatedFromResId());

        // The package each button is expected to address does not follow its id; assertSent checks
        // the three in the order they were clicked.
        full.findViewById(R.id.likeMessageButton).performClick();
        assertSent(full, "com.facebook.orca");
        full.findViewById(R.id.whatsMessageButton).performClick();
        assertSent(full, null);
        full.findViewById(R.id.shareMessageButton).performClick();
        assertSent(full, "com.whatsapp");
    }

    @Test
    public void cardButtonsSaveCopyAndShareTheText() {
        Activity main = AppRunner.launch();
        View card = liveList(main).getChildAt(0);
        // Loading the feed already filled the store, so it is cleared first; afterwards it holds
        // only what the like button saves.
        MessageStore.getInstance().clearMessages(0);
        card.findViewById(R.id.likeMessageButton).performClick();
        assertEquals("message saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(NEWEST), bodies(MessageStore.getInstance().getMessages()));

        // The second like button copies the text to the clipboard instead of saving it.
        card.findViewById(R.id.likeMessageButton2).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(NEWEST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        card.findViewById(R.id.whatsMessageButton).performClick();
        assertSent(main, "com.whatsapp");
        card.findViewById(R.id.shareMessageButton).performClick();
        // The share button wraps its send intent in a chooser, so the text is read from the intent
        // carried in EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(NEWEST, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void keywordSearchAnswersTheMessagesThatHoldIt() {
        Activity main = AppRunner.launch();
        List<Object> found = new ArrayList<>();
        // RequestTask is built and run directly, outside any screen, and the callback collects
        // whatever list it delivers.
        RequestTask search = new RequestTask(main, 0, 0, 3, "love");
        search.setCallback(found::addAll);
        search.execute();
        // Waits for the first non-empty answer; matching ignores case, since "LOVE", "Love" and
        // "love" all match the keyword.
        AppRunner.waitUntil(() -> !found.isEmpty());
        assertEquals(Arrays.asList("Start the day with LOVE and coffee.", "Friendship is Love without wings.", "True love never fades with time."), bodies(found));
        // A text message found by search carries no image.
        assertNull(((MessageItem) found.get(0)).getImage());
    }
}
