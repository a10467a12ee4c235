/*
 * Activity that lists one category's status texts, shuffled, in a vertical RecyclerView, with a
 * banner ad and an interstitial ad. onCreate reads the category id and title from the intent,
 * queries the database for the strings and starts loading both ads. As the adapter reports the
 * current position, the toolbar title shows that position out of the list size. Leaving by back or
 * by a toolbar item shows the interstitial if one is ready, or starts loading one, and then
 * finishes.
 */
package com.ellara.statussms.Activities;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ellara.newbehpanamohabate.R;

import app.status.adapters.StatusAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class StatusDisplayActivity extends AppCompatActivity implements StatusAdapter.PositionListener {

    String title;
    int categoryId;
    ArrayList<String> statusList;
    private RecyclerView recyclerView;
    private StatusAdapter adapter;


    private InterstitialAd interstitialAd;

    AdView adView;

    int pageIndex = 1;


    int mainCategory;

    /**
     * Creates the ad on first use, then requests a new one only when it is neither loading nor
     * loaded, so repeated calls do not stack requests.
     */
    final void loadInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = createInterstitialAd();
        }

        if (!interstitialAd.isLoading()) {
            if (!interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    /**
     * Assigns the field as well as returning it, and gives StatusAdListener this activity for the
     * ad's events.
     */
    private InterstitialAd createInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(this.getResources().getString(R.string.onlinefullpage));
        interstitialAd.setAdListener(new StatusAdListener(this));
        return interstitialAd;
    }


    /**
     * Shows a ready ad; otherwise starts a load so a later call may find one ready.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * For example, title "Love" with 40 statuses and position 3 gives "Love - 3/40". With no title
     * in the intent, the text starts with "null".
     */
    @Override
    public void onPositionChanged(int position) {
        String title1 = title + " - "+position+"/"+statusList.size();
        getSupportActionBar().setTitle(title1);
    }



    @Override
    public void onBackPressed() {
        showInterstitialAd();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_display);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);

        mainCategory = getIntent().getIntExtra("Main_Category", 0);

        title = getIntent().getStringExtra("title");

        Log.e("e","Category Id = "+categoryId);


        // Strings come from the status_detail table filtered by the category code; 0 is used when
        // the intent has no id.
        statusList = ApplicationLoader.database.queryStringsByCode("status_detail",categoryId);

        if(title!=null){
            getSupportActionBar().setTitle(title);
        }


        // Shuffled once per creation, so the order differs each time the screen opens.
        Collections.shuffle(statusList);

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new StatusAdapter(statusList, this);
        adapter.setOnPositionListener(this);

        recyclerView.setAdapter(adapter);
        // The first call builds a fresh ad and the second issues its first request.
        interstitialAd = createInterstitialAd();
        loadInterstitialAd();

            // The banner is requested without a network check, so adView is non-null after
            // onCreate.
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showInterstitialAd();
        finish();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Pauses the banner before the superclass call and reports the pause to ApplicationLoader;
     * onResume mirrors this.
     */
    @Override
    public void onPause() {

        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        ApplicationLoader.onActivityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        ApplicationLoader.onActivityResumed();
    }
}
