/*
 * Main screen with a toolbar, a tab strip and a ViewPager holding eight fragments in fixed order.
 * onCreate builds the pager through TabPagerAdapter, links the tabs to it, initialises the mobile
 * ads SDK and checks storage permissions. The options menu opens an about screen, a share chooser,
 * store pages or the status saver. Back asks for confirmation in a dialog whose buttons are
 * handled by separate listener classes. Pause and resume are reported to ApplicationLoader.
 */
package com.ellara.statussms.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.LiveFeed.LiveFeedFragment;
import com.ellara.statussms.Support.StatusSaver;
import com.ellara.statussms.TopicCategory.TrendSmsFragment;
import com.ellara.statussms.TopicCategory.TrendsFragment;
import com.ellara.statussms.VideoFragment.VideoListFragment;

import app.explore.ExploreFragment;
import app.explore.HomeFeedFragment;
import app.explore.ImageFeedFragment;
import app.images.MessagesFragment;
import app.common.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    /**
     * Static so other code can reach the pager; it holds the pager of whichever MainActivity ran
     * onCreate last.
     */
    public static ViewPager viewPager;

    /**
     * Fragments are added in tab order, so each one's list index is its tab position, and
     * inserting one shifts every later tab.
     */
    private void setupViewPager(ViewPager viewPager) {

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());

        adapter.addFragment(new HomeFeedFragment(),"Live SMS");

        adapter.addFragment(new MessagesFragment(),"Photos");

        adapter.addFragment(new ImageFeedFragment(),"DP");

        adapter.addFragment(new VideoListFragment(),"Videos");

        adapter.addFragment(new TrendSmsFragment(),"Trend SMS");

        adapter.addFragment(new TrendsFragment(),"Trends");

        adapter.addFragment(new LiveFeedFragment(),"Live Feed");

        adapter.addFragment(new ExploreFragment(),"Status");

        viewPager.setAdapter(adapter);
    }

    /**
     * Pager adapter backed by two parallel lists; addFragment appends to both, keeping fragment i
     * paired with title i. All fragments are added before setAdapter, because adding later would
     * need notifyDataSetChanged before the pager saw them.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        public void addFragment(androidx.fragment.app.Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

    /**
     * Started from the application context rather than an activity, so FLAG_ACTIVITY_NEW_TASK is
     * required. Any failure, such as no app to handle the view intent, is printed and ignored.
     */
    public static void openWebsite() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://goo.gl/bD83st"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ApplicationLoader.instance.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openAboutUs(){
        Intent aboutUsIntent = new Intent(this,AboutUs.class);
        startActivity(aboutUsIntent);
    }

    /**
     * Opens a store search with ACTION_VIEW. There is no catch here, so an
     * ActivityNotFoundException would propagate to the caller.
     */
    private void openOtherApps(){
        Intent otherAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=examplestudio&c=apps&hl=en"));
        startActivity(otherAppIntent);
    }

    /**
     * Opens the app's store page with ACTION_VIEW.
     */
    final void openRateUs(){
        Intent rateUsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://goo.gl/3hC3Qc"));
        startActivity(rateUsIntent);
    }



    /**
     * Shares a plain-text subject and message through the system chooser.
     */
    public void shareApp(){
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "Marathi Messages");
        i.putExtra(Intent.EXTRA_TEXT, "Latest Status app for you. please download app from \n \n https://goo.gl/3hC3Qc");
        startActivity(Intent.createChooser(i, "Share via"));
    }


    /**
     * Back does not close the screen directly. A non-cancelable dialog forces a choice of Yes,
     * Rate or No, each handled by a listener holding this activity.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle("Exit Application?");

        alertDialog.setMessage("Click yes to exit!");

        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton("Yes", new MainExitListener(this));
        alertDialog.setNeutralButton("Rate", new MainConfirmListener(this));
        alertDialog.setNegativeButton("No", new MainCancelListener(this));

        alertDialog.create().show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
          // Initialises the ads SDK with the app id from string resources.
          MobileAds.initialize(this, getString(R.string.admob_app_id));
        // Write permission is checked first, then read, on every creation.
        PermissionHelper.checkWriteStoragePermission(this);
        PermissionHelper.checkReadStoragePermission(this);

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * About and share return true at once. Rate, other apps and status saver act and then fall
     * through to the superclass; since the ids are distinct, at most one branch runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_aboutus) {
            openAboutUs();
            return true;
        }
        if (id == R.id.action_shareAppLink) {
            shareApp();
            return true;
        }

        if (id == R.id.action_rateus) {
            openRateUs();
        }

        if (id == R.id.action_otherapp) {
            openOtherApps();
        }

        if(id==R.id.status_saver){
            StatusSaver.open(this);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Reports the pause to ApplicationLoader after the superclass call; onResume does the same for
     * resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ApplicationLoader.onActivityPaused();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationLoader.onActivityResumed();
    }

}
