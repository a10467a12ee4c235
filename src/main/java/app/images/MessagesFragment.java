/*
 * Shows fetched items in a two-column staggered grid, loaded page by page through RequestTask,
 * with a banner ad and native ads mixed in. onCreateView builds the grid and an ImageAdapter over
 * items, and starts the first load with id 0 when online and the list is empty. RequestTask
 * reports back through onResults, which appends results through the adapter and requests native
 * ads at intervals. The adapter's loadMore leads back to loadPage, and onLoadMoreAvailable stores
 * the next id and reveals the load-more button.
 */
package app.images;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.ApplicationLoader;

import app.network.RequestTask;

import java.util.ArrayList;

public class MessagesFragment extends androidx.fragment.app.Fragment implements RequestTask.ResultCallback, ImageAdapter.LoadMoreListener {
    /**
     * This list is passed to ImageAdapter's constructor, and the ad check in onResults reads its
     * size after each addItem call.
     */
    ArrayList<Object> items = new ArrayList<>();
    ImageAdapter adapter = null;
    private SwipeRefreshLayout swipeRefresh;
    TextView loadingText;
    ProgressBar progressBar;
    Button loadMoreButton;
    /**
     * Becomes true once a page comes back with no items.
     */
    boolean endReached = false;
    RequestTask loader;
    int pageCount = 1;
    long lastItemId;
    AdView adView;
    RecyclerView recyclerView;

    public MessagesFragment() {
    }

    /**
     * Requests a native ad with the advance_native_sms unit id, sending delivered ads to
     * NativeAdListener and failures to AdFailListener, both bound to this fragment. Exceptions are
     * printed and swallowed, so an ad failure does not interrupt list loading.
     */
    final void loadNativeAds() {
        try {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this.getActivity(), this.getString(R.string.advance_native_sms));
            builder.forUnifiedNativeAd(new NativeAdListener(this));
            builder.withAdListener(new AdFailListener(this));
            builder.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build());
            builder.build().loadAd((new com.google.android.gms.ads.AdRequest.Builder()).build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call makes a new RequestTask and overwrites loader; the earlier task is not cancelled.
     * The id is the paging cursor, with 0 for the first page.
     */
    private void loadPage(long id) {
        this.loader = new RequestTask(getActivity(), id, 0, 2, null);
        this.loader.setCallback(this);
        this.loader.execute();
    }

    @Override
    public void onDestroy() {
        // adView stays null when the device was offline in onCreateView, so each lifecycle hook
        // checks for null first.
        if (this.adView != null) {
            this.adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.msg_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        // Two columns scrolling vertically, with items of uneven height packed into the shorter
        // column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        this.loadMoreButton = view.findViewById(R.id.loadMoreButton);
        this.loadMoreButton.setOnClickListener(new RetryClickListener(this));
        this.swipeRefresh = view.findViewById(R.id.swiperefresh);
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        this.loadingText = view.findViewById(R.id.loadingTextView);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.adapter = new ImageAdapter(this.getActivity(), this.items);
        this.adapter.setCallback(this);
        recyclerView.setAdapter(this.adapter);
        if (ApplicationLoader.isNetworkAvailable()) {
            // Loading only when items is empty stops a recreated view from fetching page one again
            // while the fragment still holds its data.
            if (this.items.size() == 0) {
                this.loadPage(0L);
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
            }
        } else {
            this.progressBar.setVisibility(View.GONE);
            this.loadingText.setVisibility(View.GONE);
            Toast.makeText(this.getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }

        this.recyclerView.setAdapter(this.adapter);
        if (ApplicationLoader.isNetworkAvailable()) {
            // The banner is looked up and loaded only when online, which is why adView can be null
            // in the lifecycle methods.
            this.adView = view.findViewById(R.id.adView);
            com.google.android.gms.ads.AdRequest adRequest = (new com.google.android.gms.ads.AdRequest.Builder()).build();
            this.adView.loadAd(adRequest);
            this.adView.setAdListener(new AdLoadListener(this));
        }

        return view;
    }

    @Override
    public void onResults(ArrayList<Object> msgs) {
        Log.e("e", "Got Response in Fragmant");

        try {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.GONE);
                this.loadingText.setVisibility(View.GONE);
            }

            // Resets the label and hides the button until the adapter reports more data through
            // onLoadMoreAvailable.
            this.loadMoreButton.setText("और लोड करे");
            this.loadMoreButton.setVisibility(View.GONE);
            this.swipeRefresh.setRefreshing(false);
            if (this.items == null) {
                this.pageCount = 1;

                for (int i = 0; i < msgs.size(); ++i) {
                    this.adapter.addItem(1, msgs.get(i));
                    // request a native ad every sixth item once enough items are listed
                    if (i % 6 == 0 && this.items.size() >= 6) {
                        this.loadNativeAds();
                    }
                }
            } else {

                for (int i = 0; i < msgs.size(); ++i) {
                    this.adapter.addItem(1, msgs.get(i));
                    // Assuming addItem adds one entry to items per call, a first page of 13
                    // results skips i = 0 (only one item is listed then) and requests native ads
                    // at i = 6 and i = 12.
                    if (i % 6 == 0 && this.items.size() >= 6) {
                        this.loadNativeAds();
                    }
                }

                // A page with zero results marks the end of the data.
                if (msgs != null && msgs.size() == 0) {
                    this.endReached = true;
                }
            }

            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadMore(long newItemID) {
        // Called through ImageAdapter.LoadMoreListener with the id to continue from.
        this.loadPageSafely(newItemID);
    }

    @Override
    public void onLoadMoreAvailable(long newId, boolean selected) {
        // selected is ignored; only the id is stored before the button is shown.
        this.lastItemId = newId;
        this.loadMoreButton.setVisibility(View.VISIBLE);
    }

    void loadPageSafely(long id) {
        // Wraps loadPage so that a failure to create or start the task is printed instead of
        // propagating to the caller.
        try {
            this.loadPage(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
