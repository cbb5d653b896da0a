/*
 * Shows job listings in a RecyclerView and narrows them by a search over title and company. Each
 * row has a title, company, town, a closing-date badge and a job-type badge. onBindViewHolder
 * picks the closing badge's text and colours by comparing closingDate with the word Closed and
 * with today's date in two formats. It picks the type badge's colour from jobType. The filter
 * reads allJobs, the copy taken at construction, and publishResults refills the jobs list in
 * place, which is the caller's list.
 */
package app.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.i_2;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenor.realzambiajobs.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.model.JobItem;

public final class JobsAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Held by reference and changed in place by the filter, so the caller's list shows the
     * filtered jobs too.
     */
    public List<JobItem> jobs;
    public final ArrayList<JobItem> allJobs;
    /**
     * Today's date is formatted with both patterns so that a closingDate stored in either form can
     * be recognised as today. Locale.ENGLISH keeps day and month names in English whatever the
     * device language.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("E, dd MMM yyyy",Locale.ENGLISH);

    public JobsAdapter(ArrayList<JobItem> jobs) {
        this.jobs = jobs;
        // Filtering starts from this copy of every job, so a cleared search brings them all back.
        this.allJobs = new ArrayList<>(jobs);
    }


    @Override
    public int getItemCount() {
        return jobs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_jobs, parent, false);
        return new JobViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JobViewHolder holder = (JobViewHolder) viewHolder;
        // Position indexes jobs, the filtered list, not allJobs.
        JobItem selectedItem = jobs.get(position);
        holder.titleView.setSelected(true);
        holder.titleView.setText(selectedItem.jobTitle);
        holder.companyView.setText(selectedItem.companyName);
        holder.locationView.setText(selectedItem.townName);
        holder.locationView.setSelected(true);

        //get current date
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();

        // todaysDate takes the yyyy-MM-dd form used by the first equality test below.
        String todaysDate = isoDateFormat.format(date);
        // This is also the current moment, so convertedClosingDateString is today in the E, dd MMM
        // yyyy form: weekday abbreviation, day, month abbreviation and year.
        Date convertedClosingDate = Calendar.getInstance().getTime();
        String convertedClosingDateString = displayDateFormat.format(convertedClosingDate);

        // Only this test trims, so " Closed " counts as closed. A closing date with spaces around
        // it never equals today's date in the next test.
        if(selectedItem.closingDate.trim().contentEquals("Closed")) {

            // Closed listings show the stored text on its own, in white on a red badge.
            holder.closingView.setText(selectedItem.closingDate);
            holder.closingView.setTextColor(Color.WHITE);
            holder.closingCardView.setCardBackgroundColor(Color.RED);

        } else if (selectedItem.closingDate.contentEquals(todaysDate) || selectedItem.closingDate.contentEquals(convertedClosingDateString))
        {

            // A date equal to today in either format gets the prefix and a gold badge with white
            // text.
            holder.closingView.setText("Closes Today: " + selectedItem.closingDate);
            holder.closingView.setTextColor(Color.WHITE);
            holder.closingCardView.setCardBackgroundColor(Color.parseColor("#D4AF37"));// GOLD

        }else {

            // Any other text, including a past or future date, gets black text on a white badge.
            // No date is parsed, so an earlier date is not marked closed.
            holder.closingView.setText("Closes: " + selectedItem.closingDate);
            holder.closingView.setTextColor(Color.BLACK);
            holder.closingCardView.setCardBackgroundColor(Color.WHITE);
        }

        // Every path below, including the final else, assigns it, so it always holds a value
        // before parseColor.
        String color;

        // jobType is compared as text, so "01" or " 1" fall to the default branch.
        if (selectedItem.jobType.contentEquals("1")) {

            // Every branch shows jobTypeName the same way; only the text colour and badge colour
            // differ between types.
            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            // Type "1" is the only type with black text. Types 1, 2 and 8 share one background
            // colour, and types 6 and 10 share another.
            holder.typeView.setTextColor(Color.BLACK);
            color = "#f08d3c";

        } else if (selectedItem.jobType.contentEquals("2")) {

            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#f08d3c";

        }else if (selectedItem.jobType.contentEquals("3")) {

            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#1e73be";

        } else if (selectedItem.jobType.contentEquals("4")) {

            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#81d742";

        } else if (selectedItem.jobType.contentEquals("5")) {
            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#FFBB22";
        } else if (selectedItem.jobType.contentEquals("6")) {
            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#dd9933";
        } else if (selectedItem.jobType.contentEquals("7")) {

            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#FF5997";

        } else if (selectedItem.jobType.contentEquals("8")) {

            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#f08d3c";

        } else if (selectedItem.jobType.contentEquals("9")) {

            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#A767FF";

        } else if (selectedItem.jobType.contentEquals("10")) {

            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#dd9933";

        }
        else {

            holder.typeView.setText(String.valueOf(selectedItem.jobTypeName));
            holder.typeView.setTextColor(Color.WHITE);
            color = "#ffffff";

        }

        // parseColor takes the #rrggbb string chosen above, so jobType "3" gives #1e73be and an
        // unmatched jobType gives #ffffff.
        int backgroundColor = Color.parseColor(color);

        holder.typeCardView.setCardBackgroundColor(backgroundColor);

        // companyLogo is passed as stored, unlike the other adapters that prepend a fixed prefix.
        i_2.u(selectedItem.companyLogo, holder.logoView);

    }


    public class JobViewHolder extends RecyclerView.ViewHolder{

        public final TextView titleView;
        public final TextView companyView;
        public final TextView locationView;
        public final ImageView logoView;
        public final TextView closingView;
        public final TextView typeView;
        public final CardView typeCardView;
        public final CardView closingCardView;

        public JobViewHolder(View itemView) {
            super(itemView);

            // Each view is looked up once per holder and reused on every rebind of that holder.
            titleView = itemView.findViewById(R.id.job_title_txt);
            companyView = itemView.findViewById(R.id.company_name_txt);
            locationView = itemView.findViewById(R.id.location_txt);
            logoView = itemView.findViewById(R.id.company_logo);
            closingView = itemView.findViewById(R.id.closing_date_txt);
            closingCardView = itemView.findViewById(R.id.closing_date_card);
            typeCardView = itemView.findViewById(R.id.job_type_name_card);
            typeView = itemView.findViewById(R.id.job_type_name_txt);
        }
    }

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            ArrayList<JobItem> filteredItems = new ArrayList<>();
            // Null or empty text restores every job. Text of only spaces trims to an empty pattern
            // that every title contains, so all jobs stay.
            if (constraint == null || constraint.length() == 0) {
                filteredItems.addAll(allJobs);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (JobItem item : allJobs) {
                    // A job matches when the lowercased pattern appears in its title or its
                    // company name, so "bank" finds a job titled "Bank Teller" or one from a
                    // company whose name contains "Bank".
                    if (item.jobTitle.toLowerCase().contains(filterPattern) ||
                            item.companyName.toLowerCase().contains(filterPattern)) {
                        filteredItems.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredItems;
            return  results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Called on the main thread after performFiltering, so jobs changes only where
            // onBindViewHolder and getItemCount read it.
            jobs.clear();
            jobs.addAll((List<JobItem>) results.values);
            notifyDataSetChanged();
        }
    };
    @Override
    public Filter getFilter() {
        return filter;
    }
}
