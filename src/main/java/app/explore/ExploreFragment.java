/*
 * Fills a two-column staggered grid with status categories read from the app database under the
 * "status_cat" key, and routes card taps to a StatusClickListener bound to this fragment. The list
 * is queried again each time the view is created. Lifecycle calls reach the banner in adView
 * whenever one is set: pause and destroy reach it before the superclass, and resume reaches it
 * after.
 */
package app.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.common.CardItem;
import app.status.adapters.CategoryAdapter;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.ApplicationLoader;

import java.util.List;

public class ExploreFragment extends Fragment {

    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Static, so every instance of this fragment shares one list, and each onCreateView replaces
     * it with a fresh query result.
     */
    static List<CardItem> statusCategories;
    /**
     * Built when the fragment is constructed, so one listener serves every adapter this fragment
     * creates.
     */
    CategoryAdapter.CategoryClickListener categoryClickListener = new StatusClickListener(this);
    AdView adView;
    /*--------------------------------------------------------------------------------------------------*/
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /*--------------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate (R.layout.tab_2, container, false);
        statusCategories = ApplicationLoader.database.queryItems("status_cat");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.exploreList);
        // Two spans laid out top to bottom, so cards of uneven height pack into the shorter
        // column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(getActivity(), statusCategories);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(categoryClickListener);
        // Lets the grid skip a full relayout when items change, because its own size does not
        // depend on the adapter contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return rootView;
    }
}
