/*
 * Robolectric test of a cold start. It launches whatever the manifest's launcher filter resolves
 * to and checks that this is MainActivity with an action bar and the eight tab titles in order. It
 * then waits for the home list to fill from the server and checks the first message's text. It
 * also prints the screen title, class, tab titles, selected tab and up to three first messages, so
 * the test log shows what the screen held.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's start: the launcher opens MainActivity; it prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenWithItsTabsAndTheLiveMessages() {
        Activity activity = AppRunner.launch();
        assertTrue(activity instanceof MainActivity);
        assertNotNull(((AppCompatActivity) activity).getSupportActionBar());

        TabLayout tabs = activity.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        // List equality compares element by element, so a renamed or reordered tab fails the test.
        assertEquals(Arrays.asList("Live SMS", "Photos", "DP", "Videos", "Trend SMS", "Trends", "Live Feed", "Status"), titles);

        RecyclerView list = activity.findViewById(R.id.homeRyclerView);
        // Rows arrive from network threads; waitUntil keeps pumping the main looper until one is
        // laid out, or fails after its timeout.
        AppRunner.waitUntil(() -> list.getChildCount() > 0);
        List<String> first = new ArrayList<>();
        // Reads at most three rows, and fewer when fewer are laid out.
        for (int i = 0; i < Math.min(3, list.getChildCount()); i++) {
            first.add(((TextView) list.getChildAt(i).findViewById(R.id.messageTextView)).getText().toString());
        }
        System.out.println("Screen: " + activity.getTitle() + ", " + activity.getClass().getSimpleName());
        System.out.println("Tabs: " + String.join(" | ", titles));
        System.out.println("Selected tab: " + titles.get(tabs.getSelectedTabPosition()));
        for (String text : first) {
            System.out.println("  - " + text);
        }
        // Depends on what the server answers first; an empty list would make get(0) throw before
        // this check.
        assertEquals("Missing you every single day.", first.get(0));
    }
}
