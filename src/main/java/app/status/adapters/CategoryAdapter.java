/*
 * Shows a list of CardItem entries, each row with a title, the same icon in two image views and a
 * count. onCreateViewHolder inflates a row and builds a CategoryHolder that looks up its views
 * once, and onBindViewHolder fills them from the list. Row clicks go through the holder to
 * whichever CategoryClickListener is set at click time, so the listener may be set before or after
 * rows exist.
 */
package app.status.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.newbehpanamohabate.R;
import com.ellara.statussms.Support.RoundedImageView;

import app.common.CardItem;

import java.util.Collections;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {


    public interface CategoryClickListener {
        void onItemClick(View v, int position);
    }

    private Context context;
    /**
     * The empty default keeps getItemCount at zero until the constructor swaps in the supplied
     * list. The adapter keeps that list by reference and reads it directly.
     */
    List<CardItem> categories = Collections.emptyList();

    CategoryClickListener listener;

    private LayoutInflater inflater;

    public CategoryAdapter(Context context, List<CardItem> categories) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.categories = categories;
    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        CardItem current = categories.get(position);
        holder.title.setText(current.getTitle());
        holder.icon.setImageResource(current.getIcon());
        holder.roundedIcon.setImageResource(current.getIcon());

        // The count becomes text through string concatenation, so a count of 7 shows as "7".
        holder.countText.setText("" + current.getCount());
    }

    public void setOnItemClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.new_list_item, parent, false);
        CategoryHolder holder = new CategoryHolder(view);
        return holder;
    }

    class CategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView countText;
        ImageView icon;
        RoundedImageView roundedIcon;

        public CategoryHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            icon = (ImageView) itemView.findViewById(R.id.imageIcon);
            roundedIcon = (RoundedImageView) itemView.findViewById(R.id.oneCharText);
            countText = (TextView) itemView.findViewById(R.id.countTextView);
            // The whole row is clickable, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the adapter, not the position at
            // bind time. Clicks are dropped while no listener is set.
            if (listener != null) {
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
