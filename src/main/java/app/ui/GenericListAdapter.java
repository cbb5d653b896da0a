/*
 * Shows a list of FilterItem names in a RecyclerView and narrows it by a search text. getFilter
 * hands out one ItemFilter. Its performFiltering matches names against the full list, and its
 * publishResults refills the displayed list and asks the view to redraw. onBindViewHolder reads
 * only the displayed list, so the rows follow whatever the last published filter left there.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cybenor.realzambiajobs.R;

import java.util.ArrayList;
import java.util.List;

import app.model.FilterItem;

public final class GenericListAdapter extends RecyclerView.Adapter implements Filterable {

    public final ArrayList<FilterItem> items;
    public final List<FilterItem> allItems;

    public GenericListAdapter(List<FilterItem> items) {
        // The rows show a copy, which the filter clears and refills from the caller's list; that
        // list keeps every item, so a cleared search brings them all back.
        this.items = new ArrayList<>(items);
        this.allItems = items;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_generic_lists, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Position indexes the filtered list, not the full one, so after a search for "dev"
        // position 0 is the first matching name.
        String text = items.get(position).name;
        holder.nameView.setText(text);
        holder.nameView.setSelected(true);

    }
    /**
     * Created once as a field, so every getFilter call returns the same ItemFilter instance.
     */
    public final ItemFilter filter = new ItemFilter(this);

    @Override
    public Filter getFilter() {
        return filter;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, and rebinding a recycled holder reuses nameView.
            nameView = itemView.findViewById(R.id.item_name);

        }
    }



    /**
     * Takes the adapter explicitly, filters adapter.allItems and publishes into adapter.items.
     */
    public final class ItemFilter extends Filter {
        private final GenericListAdapter adapter;

        public ItemFilter(GenericListAdapter adapter) {
            this.adapter = adapter;
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            ArrayList<FilterItem> filteredItems = new ArrayList<>();
            // A null or empty text restores every item. Text of only spaces has length above zero
            // but trims to an empty pattern, and every name contains the empty string, so it also
            // keeps all items.
            if (constraint == null || constraint.length() == 0) {
                filteredItems.addAll(adapter.allItems);
            } else {
                // Both sides are lowercased, so "Dev" and "dev" match the same names; the pattern
                // is trimmed but the names are not.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (FilterItem item : adapter.allItems) {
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
            // Android's Filter calls this on the main thread after performFiltering, so the
            // displayed list changes only where the RecyclerView reads it.
            adapter.items.clear();
            adapter.items.addAll((List<FilterItem>) results.values);
            adapter.notifyDataSetChanged();
        }
    }

}
