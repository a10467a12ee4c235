/*
 * Shows the messages of one SMS category, whose number comes from the smscategory intent extra and
 * whose title comes from name. It fetches them page by page with RequestTask. Each page arrives in
 * onResults, which appends the rows through the adapter and starts native ad loads; the ad
 * listeners are handed this activity. onPrefetch asks for the next page from the id the adapter
 * passes, until an empty page sets noMoreItems. A banner and an interstitial load alongside. Back
 * shows the interstitial if it is ready, then closes the screen.
 */
package com.ellara.statussms.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ellara.newbehpanamohabate.R;

import app.common.MessageItem;
import app.network.RequestTask;
import app.status.adapters.MessageAdapter;

import java.util.ArrayList;

/**
 * The SMS of one category, paged from the server; native ads are spliced in as they load.
 */
public class CategoryActivity extends AppCompatActivity implements RequestTask.ResultCallback, MessageAdapter.MessageActionListener {
    /** Card click handler for MessageAdapter's mode 2; replaced on every creation. */
    public static View.OnClickListener itemClickListener;

    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView loadingText;
    MessageAdapter adapter;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * OpenMessageListener indexes this list with the adapter position of the tapped card, so rows
     * and list entries must stay in step.
     */
    ArrayList<Object> items = new ArrayList<>();
    /** The next ad goes at index nextAdSlot*7. */
    int nextAdSlot = 1;
    int category;
    boolean noMoreItems = false;

    /**
     * Any exception from building or starting the ad load is printed and dropped, so a failed ad
     * request never interrupts the message list.
     */
    final void loadNativeAds() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.advance_native_sms));
            builder.forUnifiedNativeAd(new CategoryNativeAdListener(this));
            builder.withAdListener(new CategoryAdFailListener(this));
            builder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a fresh interstitial; onCreate also uses it for the first request.
     */
    final void handleAdClosed() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * startId 0 asks for the first page, from onCreate; later calls pass the id the adapter hands
     * to onPrefetch.
     */
    void loadMessages(long startId) {
        RequestTask loadTask = new RequestTask(this, startId, category, 1, null);
        loadTask.setCallback(this);
        loadTask.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_image_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String title = getIntent().getStringExtra("name");
        getSupportActionBar().setTitle(title);
        toolbar.setTitleTextColor(Color.WHITE);
        // Falls back to category 1 when the extra is missing.
        category = getIntent().getIntExtra("smscategory", 1);

        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        loadingText = (TextView) findViewById(R.id.loadingTextView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Reassigned on every creation, so the static handler refers to this instance's list and
        // recycler view.
        itemClickListener = new OpenMessageListener();
        adapter = new MessageAdapter(items, this, 2, title);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // When offline, the spinner and label are hidden and a toast is shown, and no request is
        // made. The list stays empty until the screen is opened again.
        if (ApplicationLoader.isNetworkAvailable()) {
            loadMessages(0);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            Toast.makeText(this, "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }

        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new CategoryAdListener(this, adRequest));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.onlinefullpage));
        interstitialAd.setAdListener(new CategoryAdCloseListener(this));
        handleAdClosed();
    }

    @Override
    public void onResults(ArrayList<Object> result) {
        // Hidden on every answer, a failed one included, so the spinner never stays up after a
        // reply.
        progressBar.setVisibility(View.GONE);
        loadingText.setVisibility(View.GONE);
        // A failed request hands in null and adds nothing.
        if (result == null) {
            return;
        }
        // Ad loads start only at i = 0, 7, 14, … of a page, and only once items holds at least
        // seven entries. Example: a page of 15 rows checks indices 0, 7 and 14, so it starts at
        // most three ad loads.
        for (int i = 0; i < result.size(); i++) {
            adapter.addItem(1, result.get(i));
            if (i % 7 == 0 && items.size() >= 7) {
                loadNativeAds();
            }
        }
        // An empty page marks the end of the category.
        if (result.size() == 0) {
            // Once set, it is never cleared, so onPrefetch stops requesting pages for the rest of
            // this screen's life.
            noMoreItems = true;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreAvailable(long id, boolean equal) {
    }

    @Override
    public void onPrefetch(long id, boolean equal) {
        // Each prefetch with more items left sends one new request that starts from the id the
        // adapter gives.
        if (!noMoreItems) {
            loadMessages(id);
        }
    }

    /** Opens the tapped message full screen, as the home feed does. */
    class OpenMessageListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // getChildAdapterPosition gives -1 for a view that is not bound, and ad rows fail the
            // instanceof check. Both cases are ignored.
            int position = recyclerView.getChildAdapterPosition(v);
            if (position >= 0 && items.get(position) instanceof MessageItem) {
                MessageItem messageItem = (MessageItem) items.get(position);
                Intent intent = new Intent(CategoryActivity.this, FullMessageActivity.class);
                // msgid carries the message's time value and tag carries the category number,
                // alongside the body and the list position.
                intent.putExtra("msgid", messageItem.getTime());
                intent.putExtra("position", position);
                intent.putExtra("msg", messageItem.getBody());
                intent.putExtra("tag", category);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The ad is shown and the screen finishes right after it, so the interstitial appears over
        // the closing activity.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the up arrow included, goes through the back path with its
        // interstitial.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, and
        // ApplicationLoader's foreground flag follows in the same order.
        adView.pause();
        super.onPause();
        ApplicationLoader.onActivityPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
        ApplicationLoader.onActivityResumed();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
