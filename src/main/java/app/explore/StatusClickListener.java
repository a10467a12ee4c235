/*
 * Opens the status display screen for a tapped category card. The position indexes the static
 * ExploreFragment.statusCategories list, and the card's id and title are sent as extras together
 * with a fixed Main_Category value of 2.
 */
package app.explore;

import android.content.Intent;
import android.view.View;

import app.common.CardItem;
import app.status.adapters.CategoryAdapter;
import com.ellara.statussms.Activities.StatusDisplayActivity;

class StatusClickListener implements CategoryAdapter.CategoryClickListener {
    final ExploreFragment feedFragment;

    StatusClickListener(ExploreFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        CardItem item = ExploreFragment.statusCategories.get(position);

        Intent intent = new Intent(feedFragment.getActivity(), StatusDisplayActivity.class);
        intent.putExtra("CATEGORY_ID", item.getId());
        intent.putExtra("Main_Category", 2);
        intent.putExtra("title", item.getTitle());
        feedFragment.startActivity(intent);
    }
}
