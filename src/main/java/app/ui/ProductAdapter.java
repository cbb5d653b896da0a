/*
 * Shows FilterItems in an adapter view through BaseAdapter, each cell with a name and artwork, and
 * narrows them by a search over name and image. The displayed list is the static sharedItems,
 * which the constructor sets and the filter refills in place. allItems keeps the constructor's
 * copy to filter from. Because sharedItems is static, every ProductAdapter reads and refills the
 * list given to the most recently constructed one.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.i_2;

import com.cybenor.realzambiajobs.R;

import java.util.ArrayList;
import java.util.List;

import app.model.FilterItem;

public final class ProductAdapter extends BaseAdapter implements Filterable {
    public static List<FilterItem> sharedItems;
    public final ArrayList<FilterItem> allItems;
    /**
     * This adapter's own inflater, from the context given to its constructor.
     */
    public final LayoutInflater inflater;
    public FilterItem selectedItem;

    public ProductAdapter(Context context, ArrayList<FilterItem> items) {
        sharedItems = items;
        this.allItems = new ArrayList<>(items);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
    }

    @Override
    public int getCount() {
        return sharedItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the FilterItem at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // A recycled view is reused as is, and only a null convertView inflates a new cell. With a
        // null root, the layout's own layout parameters are not resolved against parent.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.list_grid_item, null);
        }
        // Overwritten on each getView call, so it holds the item of the cell drawn last.
        selectedItem = sharedItems.get(position);
        TextView textView = convertView.findViewById(R.id.product_name);
        ImageView imageView = convertView.findViewById(R.id.product_artwork);

        textView.setSelected(true);
        textView.setText(selectedItem.name);
        imageView.setImageResource(selectedItem.artworkResId);
        i_2.u("https://media.example/zambia_jobs/images/" + selectedItem.artwork, imageView);

        return convertView;

    }

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<FilterItem> filteredItems = new ArrayList<>();
            // Null or empty text restores all items. Spaces-only text trims to an empty pattern,
            // which every name contains, so all items stay.
            if (constraint == null || constraint.length() == 0) {
                filteredItems.addAll(allItems);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (FilterItem item : allItems) {
                    // Matches on the name or on the image field, both lowercased. getView shows
                    // artwork, not image, so a match can come from text the cell does not display.
                    if (item.name.toLowerCase().contains(filterPattern) ||
                            item.image.toLowerCase().contains(filterPattern)) {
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
            // Changes the static list, so any other ProductAdapter instance sees the new contents
            // too.
            sharedItems.clear();
            sharedItems.addAll((List<FilterItem>) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter() {
        return filter;
    }
}
