/*
 * Shows the paged video feed: a RecyclerView over the static videos list, filled from VideoLoader
 * results that arrive in onVideosLoaded. The adapter's callbacks drive paging: onPrefetch loads
 * the next page at once, and onLoadMoreAvailable shows a button whose listener loads from
 * nextCursor. Swipe-to-refresh clears the list and the counters and starts again from cursor 0.
 * Each sixth loaded video triggers a native ad request that NativeAdListener splices into the
 * list, and the banner ad is paused and resumed with the fragment.
 */
package com.ellara.statussms.VideoFragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ellara.newbehpanamohabate.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListFragment extends androidx.fragment.app.Fragment implements VideoFeedAdapter.FeedListener, VideoLoader.Listener {

    /**
     * Static, so the list outlives the fragment and its view; onCreateView loads the first page
     * only when the list is empty, and the adapter wraps this same list.
     */
    public static List<Object> videos = new ArrayList<>();
    public static int pageSize = 6;
    private RecyclerView recyclerView;
    VideoFeedAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    private ProgressBar progressBar;
    private TextView loadingText;

    private AdView adView;

    /**
     * Last video id the adapter reported at the end of the list; LoadMoreClickListener uses it as
     * the next page's cursor.
     */
    long nextCursor;
    Button loadMoreButton;


    /**
     * Both start at 1, and RefreshListener resets both to 1; nextAdIndex times 6 is the next ad's
     * index in the list, and loadedCount numbers each loaded video.
     */
    int nextAdIndex = 1;
    int loadedCount = 1;

    void loadVideos(long cursor) {
        try {
            // A new loader for each call, with this fragment set as its listener before load so
            // that the result reaches onVideosLoaded.
            VideoLoader loader = new VideoLoader(getActivity(), cursor);
            loader.setListener(this);
            loader.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAds() {
        try {
            // Each call builds a new AdLoader for one ad request; a loaded ad goes to
            // NativeAdListener and a failure goes to AdFailListener.
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.advance_native_sms));

            builder.forUnifiedNativeAd(new NativeAdListener(this));
            builder.withAdListener(new AdFailListener(this));
            builder.withNativeAdOptions(new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build());

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        // adView is null until onCreateView assigns it, hence the null checks here and in
        // onResume.
        if (adView != null)
            adView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.video_fragment, container, false);

        progressBar = rootView.findViewById(R.id.progrssView);
        loadingText = rootView.findViewById(R.id.loadingTextView);
        loadMoreButton = rootView.findViewById(R.id.loadingButton);

        PorterDuff.Mode mMode = PorterDuff.Mode.MULTIPLY;

        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, mMode);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        swipeRefresh = rootView.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        // An empty list means no page has been loaded yet, so the first page is requested and the
        // spinner shown; otherwise the retained items appear at once.
        if (videos.size() == 0) {
            loadVideos(0);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }

        loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
        // The adapter receives the static list itself, so items added in onVideosLoaded or by
        // NativeAdListener appear after a notify.
        adapter = new VideoFeedAdapter(videos, getActivity(), recyclerView);

        adapter.setFeedListener(this);
        recyclerView.setAdapter(adapter);

        adView = (AdView) rootView.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        return rootView;
    }


    @Override
    public void onLoadMoreAvailable(long cursor) {
        nextCursor = cursor;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onVideosLoaded(JSONArray data) {

        // The loader may answer after the fragment is detached; getActivity is then null and the
        // result is dropped.
        if (getActivity() != null) {
            try {

                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                loadMoreButton.setVisibility(View.GONE);
                // Restores the label that LoadMoreClickListener changed to Loading...
                loadMoreButton.setText("Load more");
                swipeRefresh.setRefreshing(false);

                for (int i = 0; i < data.length(); i++) {
                    JSONObject post = data.getJSONObject(i);

                    // Spaces in the URL are percent-encoded before the URL reaches the player and
                    // the downloader.
                    String url = post.getString("url").replace(" ", "%20");
                    VideoItem item = new VideoItem(post.getLong("id"), url, post.getString("image"));
                    videos.add(item);

                    // Request a native ad for every sixth loaded item
                    if (loadedCount % 6 == 0 && videos.size() >= 6) {
                        // loadedCount runs across pages: starting from 1, the sixth video loaded
                        // reaches 6 and requests an ad, and the twelfth requests the next; each ad
                        // arrives later and NativeAdListener places it.
                        loadAds();
                    }
                    loadedCount++;

                }
                if (getActivity() != null) {
                    // One notify after the whole batch rather than one per item.
                    getActivity().runOnUiThread(new NotifyRunnable(this));
                }

            } catch (JSONException e) {
                // A bad entry ends the loop early, keeps the items already added and skips the
                // notify above.
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPrefetch(long nextCursor) {
        // Called when the row five from the end is bound, so the next page loads without waiting
        // for the button.
        loadVideos(nextCursor);
    }
}
