/*
 * Activity that shows one category's images in a two-column staggered grid, fetching pages through
 * RequestTask and mixing native ads into the list. onCreate reads the category id and title from
 * the intent and hands the shared items list to an ImageAdapter. With a network connection it also
 * starts the first page request and a banner ad. Results arrive in onResults, which feeds them to
 * the adapter and may start native ad loads. ImageListNativeAdListener then inserts each ad at
 * index nextAdSlot*7 of the same list, and loadMore fetches further pages until noMoreItems is
 * set.
 */
package com.ellara.statussms.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ellara.newbehpanamohabate.R;

import app.images.ImageAdapter;
import app.network.RequestTask;

import java.util.ArrayList;

public class CategoryImageList extends AppCompatActivity implements ImageAdapter.LoadMoreListener, RequestTask.ResultCallback {
    ProgressBar progressBar;
    TextView loadingText;
    RecyclerView recyclerView;
    ImageAdapter imageAdapter;
    AdView adView;
    /**
     * Set when a later page comes back empty; after that loadMore issues no more requests.
     */
    boolean noMoreItems = false;
    int pageNumber = 1;
    int categoryId = 1;
    RequestTask loadTask;

    /**
     * List passed to ImageAdapter; ImageListNativeAdListener reads its size to decide whether a
     * native ad fits.
     */
    ArrayList<Object> items = new ArrayList<>();
    /**
     * Native ad slot counter: the next ad goes to index nextAdSlot*7, so 1 gives 7 and 2 gives 14.
     * It grows only when an ad is actually inserted.
     */
    int nextAdSlot = 1;

    /**
     * Builds an AdLoader for the native ad unit, with ImageListNativeAdListener placing each
     * loaded ad and ImageListRetryAdListener calling this method again on failure. Any exception
     * while building or loading is printed and dropped.
     */
    final void loadNativeAds() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(CategoryImageList.this, getString(R.string.advance_native_sms));
            builder.forUnifiedNativeAd(new ImageListNativeAdListener(this));
            builder.withAdListener(new ImageListRetryAdListener(this));
            builder.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build());
            builder.build().loadAd(new AdRequest.Builder().build());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Requests the page after startId for this category, with the same 4 and null arguments as the
     * first request in onCreate. Does nothing once noMoreItems is set.
     */
    @Override
    public void loadMore(long startId) {
        if (!noMoreItems) {
            loadTask = new RequestTask(this, startId, categoryId, 4, null);
            // Registers this activity so the task's results are delivered to onResults.
            loadTask.setCallback(this);
            loadTask.execute();
        }
    }

    /**
     * Left empty, so this screen takes no action on the adapter's signal.
     */
    @Override
    public void onLoadMoreAvailable(long startId, boolean showAd) {

    }

    @Override
    public void onResults(ArrayList<Object> result) {



        Log.e("e", "Got Response in Fragmant");
        try {
            // Both loading views are hidden on every response, first or later.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }


            if (items.size() == 0) {
                nextAdSlot = 1;
                // Each result goes to the adapter at position 1. A native ad load is considered at
                // i = 0, 7, 14 and so on, and starts only if items.size() is already 7 or more at
                // that moment. For example, with 15 results, i = 0, 7 and 14 are checked.
                for (int i = 0; i < result.size(); i++) {
                    imageAdapter.addItem(1,result.get(i));
                    if (i % 7 == 0 && items.size() >= 7) {
                        loadNativeAds();
                    }
                }
            }else{
                for (int i = 0; i < result.size(); i++) {
                    imageAdapter.addItem(1,result.get(i));
                    if (i % 7 == 0 && items.size() >= 7) {
                        loadNativeAds();
                    }
                }

                // An empty later page marks the end of the category and stops further loadMore
                // requests.
                if(result!=null && result.size()==0){
                    noMoreItems = true;
                }
            }
            // Refreshes the whole grid once per batch; an exception anywhere in this block is
            // printed and the grid is left as it is.
            imageAdapter.notifyDataSetChanged();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Tells ApplicationLoader about the back navigation before the activity closes.
        ApplicationLoader.instance.onBackNavigation();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_image_list);

        recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager mLayoutManager;
        mLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        loadingText = (TextView) findViewById(R.id.loadingTextView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // Category 1 is used when the intent carries no id.
        categoryId = getIntent().getIntExtra("CategoryId", 1);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            getSupportActionBar().setTitle(title);
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
        }
        toolbar.setTitleTextColor(Color.WHITE);
        imageAdapter = new ImageAdapter(CategoryImageList.this, items);
        imageAdapter.setCallback(this);
        recyclerView.setAdapter(imageAdapter);


        // Only with a connection is the first page (start id 0) requested and the spinner shown.
        // Offline, both loading views are hidden and a long toast is shown instead.
        if (ApplicationLoader.isNetworkAvailable()) {


            loadTask = new RequestTask(this, 0, categoryId, 4, null);
            loadTask.setCallback(this);
            loadTask.execute();

            progressBar.setVisibility(View.VISIBLE);
            // Tints the spinner red.
            progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            Toast.makeText(CategoryImageList.this, "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }

        recyclerView.setAdapter(imageAdapter);

        // adView is assigned only here, so it stays null when offline. That is why onPause,
        // onResume and onDestroy check it for null.
        if (ApplicationLoader.isNetworkAvailable()) {
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener gets the same request so it can repeat a failed load.
            adView.setAdListener(new ImageListAdListener(this, adRequest));
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item, including the Up arrow, is treated as back navigation.
        ApplicationLoader.instance.onBackNavigation();
        finish();
        return true;
    }

    /**
     * Pauses the banner before the superclass call, then reports the pause to ApplicationLoader;
     * onResume mirrors this in reverse order.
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
