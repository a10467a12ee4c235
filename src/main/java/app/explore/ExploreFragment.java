package app.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.k;

import app.common.CardItem;
import app.status.adapters.CategoryAdapter;

import b.j.a.h;

import com.google.android.gms.ads.AdView;
import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Activities.ApplicationLoader;

import java.util.List;

/**
 * Fragment listing status categories in a two-column staggered grid, with an optional banner whose
 * lifecycle follows the fragment's.
 */
public class ExploreFragment extends h {

    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    static List<CardItem> statusCategories;
    CategoryAdapter.CategoryClickListener imageClickListener = new StatusClickListener(this);
    AdView adView;
    /*--------------------------------------------------------------------------------------------------*/
    @Override
    public void J() {
        // The banner is destroyed before the superclass teardown, and only when one was attached.
        if (adView != null) {
            adView.a();
        }
        super.J();
    }

    /** Called when leaving the activity */
    @Override
    public void N() {
        // Pause the banner before the superclass pause so it stops work while hidden.
        if (adView != null) {
            adView.b();
        }
        super.N();
    }

    /** Called when returning to the activity */
    @Override
    public void O() {
        // Superclass resume runs first, then the banner resumes, mirroring the pause order.
        super.O();
        if (adView != null) {
            adView.c();
        }
    }
    /*--------------------------------------------------------------------------------------------------*/
    @Override
    public View a (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate (R.layout.tab_2, container, false);
        // Categories are reloaded from the database on every view creation and kept in a static
        // list shared by all instances.
        statusCategories = ApplicationLoader.database.getCardItems("status_cat");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.exploreList);
        // Two spans, scrolling vertically.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter(e(), statusCategories);
        recyclerView.setAdapter(adapter);
        // The listener is attached after the adapter is set, so clicks on the first bound rows
        // reach it.
        adapter.setOnItemClickListener(imageClickListener);
        // Fixed size lets the grid skip relayout when only item contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setItemAnimator(new k());
        return rootView;
    }
}
