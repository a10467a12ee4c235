/*
 * Shows a scrollable feed of text messages with a banner ad and native ads mixed in. When the view
 * is created it reuses entries it already holds, or starts a network load through RequestTask, or,
 * when offline, falls back to MessageStore's saved copy and then to a bundled asset file.
 * RequestTask reports back through the callback methods: onResults fills the adapter and saves
 * items, onLoadMoreAvailable arms the load-more button with a cursor id, and onPrefetch fetches
 * the next batch. FeedRefreshListener and LoadMoreListener trigger reloads through loadMessages,
 * and the native-ad listeners share adIndex, messages and adapter with this class to place ads.
 */
package app.explore;

import android.content.Context;
import android.content.Intent;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.MessageItem;
import app.network.RequestTask;
import app.status.adapters.MessageAdapter;
import com.google.android.gms.ads.AdView;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.ApplicationLoader;
import com.ellara.statussms.Activities.FullMessageActivity;
import com.ellara.statussms.Support.MessageStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class HomeFeedFragment extends androidx.fragment.app.Fragment implements RequestTask.ResultCallback, MessageAdapter.MessageActionListener {

    /**
     * Static, so every instance shares it; each onCreateView replaces it with a listener bound to
     * the current activity.
     */
    public static View.OnClickListener itemClickListener = null;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set by FeedRefreshListener before a reload; onResults then swaps in a new empty list so the
     * old entries are dropped rather than appended to.
     */
    boolean refreshing;
    RequestTask loadTask;

    /**
     * Cursor stored by onLoadMoreAvailable; LoadMoreListener passes it to loadMessages to fetch
     * the next batch.
     */
    long lastMessageId;

    ProgressBar progressBar;
    TextView loadingText;
    SwipeRefreshLayout swipeRefresh;
    Button loadMoreButton;

    /**
     * Becomes true once a load returns no items.
     */
    boolean endReached = false;


    private AdView adView;

    MessageAdapter adapter;
    /**
     * True when the feed shows the bundled asset messages because there was no network and nothing
     * was saved in MessageStore.
     */
    boolean usingFallback;
    int pageIndex = 0;
    int startPage = 1;

    /**
     * Typed as Object so entries other than MessageItem can sit in it; openMessage casts entries
     * back to MessageItem.
     */
    ArrayList<Object> messages = new ArrayList<>();

    /**
     * Slot multiplier for the next native ad: NativeAdLoadListener inserts at adIndex * 6, so the
     * first ad lands at index 6, then 12, 18. Reset to 1 whenever onResults rebuilds the feed from
     * empty.
     */
    int adIndex = 1;


    private RecyclerView recyclerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_0, parent, false);

        try {


            itemClickListener = new OpenMessageListener(getActivity());

            recyclerView = (RecyclerView) view.findViewById(R.id.homeRyclerView);
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            loadingText = (TextView) view.findViewById(R.id.loadingTextView);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
            swipeRefresh.setOnRefreshListener(new FeedRefreshListener(this));

            loadMoreButton = (Button) view.findViewById(R.id.loadMoreButton);
            loadMoreButton.setOnClickListener(new LoadMoreListener(this));

            // Non-empty only when this fragment instance outlives its view, so the held entries
            // are shown again without a network call.
            if (messages.size() != 0) {

                adapter = new MessageAdapter(messages, getActivity(), 1,"मेसेज");

                adapter.setListener(this);
                recyclerView.setAdapter(adapter);

                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);


            } else {

                if (ApplicationLoader.isNetworkAvailable()) {

                    // Top id 0 asks for the newest messages; results come back to onResults
                    // through the callback.
                    loadTask = new RequestTask(getActivity(), 0, pageIndex, 0, null);
                    loadTask.setCallback(HomeFeedFragment.this);
                    loadTask.execute();

                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

                    // The stored copy is emptied here, and onResults saves each received item back
                    // into it.
                    MessageStore.getInstance().clearMessages(0);
                } else {
                    Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();

                    // Offline order: saved messages first, then the bundled asset file only if
                    // nothing was saved.
                    messages = MessageStore.getInstance().getMessages();

                    adapter = new MessageAdapter(messages, getActivity(), 1, "मेसेज");
                    adapter.setListener(this);
                    recyclerView.setAdapter(adapter);

                    if (messages.size() == 0) {
                        messages = loadFromAssets("17.txt");
                        adapter = new MessageAdapter(messages, getActivity(), 1,"मेसेज");
                        adapter.setListener(this);
                        recyclerView.setAdapter(adapter);
                        usingFallback = true;
                    }
                    loadingText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                }
            }


            adView = (AdView)view.findViewById(R.id.adView);
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
            adView.loadAd(adRequest);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Starts a new RequestTask from the given top id: 0 for the newest messages, or a cursor id
     * for the next batch. The result reaches onResults or onPrefetch through the callback. The
     * previous loadTask reference is overwritten, not cancelled.
     */
    void loadMessages(long topMaxId) {
        try {
            Log.e("E", "Top Max Id " + topMaxId);
            loadTask = new RequestTask(getActivity(), topMaxId, pageIndex, 0, null);
            loadTask.setCallback(this);
            loadTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full message screen for a tapped feed row; it is installed as the static
     * itemClickListener.
     */
    public class OpenMessageListener implements View.OnClickListener {

        private final Context context;

        private OpenMessageListener(Context context) {
            this.context = context;
        }

        private void openMessage(View v) {
            try {
                // The row's adapter position indexes messages directly. NO_POSITION (-1), or an
                // entry that is not a MessageItem, makes the get or the cast throw, and the catch
                // then swallows the tap.
                int position = recyclerView.getChildAdapterPosition(v);
                if (position < messages.size()) {
                    if (position >= messages.size()) {
                        position = messages.size() - 1;
                    }
                    Intent i = new Intent(context, FullMessageActivity.class);
                    MessageItem messageItem = (MessageItem) messages.get(position);
                    Log.e("E", "Home screen clieck position " + position);
                    // The item's time goes out as msgid and its likes count as tag, alongside the
                    // body and the tapped position.
                    i.putExtra("msgid", messageItem.getTime());
                    i.putExtra("position", position);
                    i.putExtra("msg", messageItem.getBody());
                    i.putExtra("tag", messageItem.getLikes());
                    context.startActivity(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClick(View v) {
            openMessage(v);
        }
    }

    @Override
    public void onLoadMoreAvailable(long msgId, boolean forceCreate) {
        lastMessageId = msgId;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResults(ArrayList<Object> response) {
        Log.e("e", "Got Response in Fragmant");
        try {
            // A pending refresh discards the current list, so the branch below rebuilds the
            // adapter over the new empty list.
            if (refreshing) {
                this.messages = new ArrayList<>();
                swipeRefresh.setRefreshing(false);
                refreshing = false;
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }

            // Restores the label that LoadMoreListener changed while loading, and hides the button
            // until onLoadMoreAvailable shows it again.
            loadMoreButton.setText("और लोड करे");
            loadMoreButton.setVisibility(View.GONE);

            // From an empty list, a fresh adapter is built and ad numbering restarts at slot 6;
            // otherwise results are appended and ad numbering continues from where it was.
            if (messages.size() == 0) {
                adapter = new MessageAdapter(messages, getActivity(), 1,"मेसेज");
                adapter.setListener(this);
                recyclerView.setAdapter(adapter);

                adIndex = 1;

                for (int i=0; i<response.size(); i++) {
                    Object messageItem = response.get(i);
                    adapter.addItem(1, messageItem);
                    // A native ad is requested at i = 0, 6, 12, and so on, but only while messages
                    // holds at least six entries. For example, 13 results appended to a 20-entry
                    // list request three ads, which NativeAdLoadListener places later.
                    if (((i % 6) == 0) && (messages.size() >= 6)) {
                        loadNativeAd();
                    }
                }

            } else {
                for (int i=0; i<response.size(); i++) {
                    Object messageItem = response.get(i);
                    adapter.addItem(1, messageItem);
                    if (((i % 6) == 0) && (messages.size() >= 6)) {
                        loadNativeAd();
                    }


                }
            }

            if (response != null) {
                // An empty batch marks the end of the feed and turns on the adapter's ads flag. A
                // non-empty batch is saved item by item to MessageStore; an item that is not a
                // MessageItem throws on the cast, which the catch below absorbs.
                if(response.size() == 0) {
                    endReached = true;
                    adapter.adsEnabled=true;

                } else {
                    for (Object feedItem: response) {
                        MessageStore.getInstance().saveMessage((MessageItem)feedItem);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception, so the list shows whatever was added before the
            // failure.
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onPrefetch(long msgId, boolean forceCreate) {
        try {
            loadMessages(msgId);
            adapter.loading = false;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Requests one native ad using the ad unit id from string resources. Success goes to
     * NativeAdLoadListener; failure goes to NativeAdErrorListener, which calls this method again.
     */
    final void loadNativeAd() {

        try {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(getActivity(), getString(R.string.advance_native_sms));

            builder.forUnifiedNativeAd(new NativeAdLoadListener(this));

            builder.withAdListener(new NativeAdErrorListener(this));

            com.google.android.gms.ads.formats.NativeAdOptions nativeAdOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder()
                    .build();
            builder.withNativeAdOptions(nativeAdOptions);

            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // The banner follows the fragment lifecycle: it is destroyed or paused before super, and
        // resumed after super.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * Builds MessageItems from a bundled asset text file. The whole file is read byte by byte into
     * memory and decoded with the platform default charset, which is UTF-8 on Android.
     */
    private ArrayList<Object> loadFromAssets(String fileName) {

        ArrayList<Object> messages = new ArrayList<>();

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        InputStream is = null;
        try {
            is = getActivity().getAssets().open(fileName);


            while ((nRead = is.read()) != -1) {
                buffer.write(nRead);
            }

            is.close();

            String line = null;

            String splitter = null;

            // The separator is ':::' if it appears anywhere, otherwise ';;;', and neither has
            // special meaning in a regex. For example, 'one;;;two;;; ' splits into 'one', 'two'
            // and ' '; the last piece is empty after trimming and is skipped, leaving two items.
            if(buffer.toString().contains(":::")) {
                splitter = buffer.toString();
                line = ":::";
            } else {
                splitter = buffer.toString();
                line = ";;;";
            }
            String[] array = splitter.split(line);

            for (int i = 0; i < array.length; i++) {
                String message = array[i].trim();
                MessageItem item = new MessageItem();
                if(message.length() > 0) {
                    item.setBody(message);
                    // Asset messages carry time 0, likes 0 and kind 1.
                    item.setTime(0);
                    item.setLikes(0);
                    item.setKind(1);
                    messages.add(item);
                }

            }


        } catch (IOException e) {
            // Items are only built after the whole file is read, so a read failure returns an
            // empty list.
            e.printStackTrace();
        }
        return messages;
    }


    @Override
    public void onLoadMore() {
        adapter.notifyDataSetChanged();
    }


}
