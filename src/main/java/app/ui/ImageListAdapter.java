/*
 * Shows FilterItem names with an image in a RecyclerView and narrows the rows by a search text.
 * The anonymous filter matches names against allItems, the copy taken at construction.
 * publishResults then refills the caller's list in place before redrawing, so getItemCount and
 * onBindViewHolder see the filtered rows. Items the caller adds to its list after construction are
 * not in allItems, so the next published filter drops them.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.i_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenor.realzambiajobs.R;

import java.util.ArrayList;
import java.util.List;

import app.model.FilterItem;

public final class ImageListAdapter extends RecyclerView.Adapter implements Filterable {
    public final List<FilterItem> items;
    public final ArrayList<FilterItem> allItems;

    public ImageListAdapter(ArrayList<FilterItem> items) {
        // Held by reference; publishResults clears and refills this same list, so the caller sees
        // the filtered contents. Filtering starts from the copy of every item kept here.
        this.items = items;
        this.allItems = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_generic_lists_with_image, parent, false);
        return new ImageViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Position indexes the filtered list held in items.
        FilterItem item = items.get(position);
        String txt = item.name;
        holder.nameView.setText(txt);
        // Fixed prefix plus item.imageUrl; a null image yields a URL ending in the text null.
        i_2.u("https://media.example/zambia_jobs/images/" + item.imageUrl, holder.imageView);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder and reused whenever the holder is rebound.
            imageView = itemView.findViewById(R.id.item_image);
            nameView = itemView.findViewById(R.id.item_name);
        }
    }

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<FilterItem> filteredItems = new ArrayList<>();
            // Null or empty text copies every stored item. Spaces-only text trims to an empty
            // pattern, which every name contains, so it also keeps them all.
            if (constraint == null || constraint.length() == 0) {
                filteredItems.addAll(allItems);
            } else {
                // Lowercasing both the pattern and each name makes the match ignore case, so
                // "Nurse" is found by "nurse".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (FilterItem item : allItems) {
                    if (item.name.toLowerCase().contains(filterPattern)) {
                        filteredItems.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredItems;
            return results;

        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after performFiltering. Clearing and refilling keeps the
            // same list object that the caller holds.
            items.clear();
            items.addAll((List<FilterItem>) results.values);
            // Redraws every row, since no per-row change is computed.
            notifyDataSetChanged();
        }
    };


    @Override
    public Filter getFilter() {
        return filter;
    }
}
