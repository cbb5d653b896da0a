/*
 * Shows profiles in a RecyclerView with a full name, a round avatar and a description, and narrows
 * them by a search over first name, last name and description. The filter reads allProfiles,
 * copied at construction. publishResults refills the profiles list in place before redrawing, so
 * getItemCount and onBindViewHolder follow the last search.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.activity.i_2;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenor.realzambiajobs.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import app.model.ProfileItem;

public final class ProfilesAdapter extends RecyclerView.Adapter implements Filterable {
    public final List<ProfileItem> profiles;
    public final ArrayList<ProfileItem> allProfiles;

    public ProfilesAdapter(ArrayList<ProfileItem> profiles) {

        // Held by reference; the filter clears and refills this list, so the caller's list changes
        // too. Filtering starts from the copy of every profile kept here.
        this.profiles = profiles;
        this.allProfiles = new ArrayList<>(profiles);
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profiles, parent, false);
        return new ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ProfileViewHolder holder = (ProfileViewHolder) viewHolder;
        // Position indexes the filtered profiles list, not allProfiles.
        ProfileItem profile = profiles.get(position);

        // Joins first and last name with one space. A null lastName gives the first name followed
        // by a space and the text null.
        String fullName = profile.firstName + " " + profile.lastName;

        holder.nameView.setText(fullName);

        // Appends the image name to a fixed profile-image prefix, so a null image yields a URL
        // ending in null.
        i_2.u("https://media.example/zambia_jobs/images/profile/" + profile.image, holder.avatarView);

        holder.descriptionView.setText(profile.description);
        holder.descriptionView.setSelected(true);

    }

    public final class ProfileViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatarView;
        public final TextView nameView;
        public final TextView descriptionView;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder and reused on every rebind of that holder.
            avatarView = itemView.findViewById(R.id.item_image);
            nameView = itemView.findViewById(R.id.item_name);
            descriptionView = itemView.findViewById(R.id.item_descrption);
        }
    }

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            ArrayList<ProfileItem> filteredItems = new ArrayList<>();
            // Empty or null text restores all profiles. Spaces-only text trims to an empty
            // pattern, which every first name contains, so all profiles stay.
            if (constraint == null || constraint.length() == 0) {
                filteredItems.addAll(allProfiles);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ProfileItem item : allProfiles) {
                    // The full name is never searched as one string. "john smith" matches neither
                    // field alone, so a search containing a space finds a profile only through its
                    // description.
                    if (item.firstName.toLowerCase().contains(filterPattern) ||
                            item.lastName.toLowerCase().contains(filterPattern) || item.description.toLowerCase().contains(filterPattern)) {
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
            // Runs on the main thread after performFiltering. The caller's list changes with it,
            // since profiles is the same object.
            profiles.clear();
            profiles.addAll((List<ProfileItem>) results.values);
            notifyDataSetChanged();
        }
    };


    @Override
    public Filter getFilter() {
        return filter;
    }
}
