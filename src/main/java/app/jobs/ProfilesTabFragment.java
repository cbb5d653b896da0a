package app.jobs;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.Volley;

import database.DatabaseHelper;
import app.ui.ImageListAdapter;
import app.ui.ItemsPagerAdapter;
import app.ui.ProfilesAdapter;

import com.cybenor.realzambiajobs.ProfileDetailsActivity;
import com.cybenor.realzambiajobs.R;

import app.model.FilterItem;
import app.model.ProfileItem;

import app.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Timer;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProfilesTabFragment extends Fragment {

    // Creating String that stores my PHP file url
    public final String profilesUrl;

    //Initializing the profiles list
    public final ArrayList<ProfileItem> profiles;
    //Initializing the categories list
    public final ArrayList<FilterItem> categories;

    //Initializing the viewpager
    public ViewPager pager;

    //Initializing currentSlide value
    public int currentSlide;
    //Initializing the sliders list
    public ArrayList<FilterItem> sliders;
    //Creating Recyclerviews
    public RecyclerView categoriesRecyclerView;
    public RecyclerView featuredProfilesRecyclerView;
    //The timer that advances the slider while the view is shown
    public Timer timer;


    /**
     * Field values only; the views stay null until onCreateView inflates the layout, and the lists
     * live as long as this fragment instance.
     */
    public ProfilesTabFragment() {
        this.profilesUrl = "https://jobs-api.example/zambia_jobs/profiles_tab_data.php";

        //Initializing the profiles list
        profiles = new ArrayList<>();
        //Initializing the categories list
        categories = new ArrayList<>();


        //Initializing the viewpager
        pager = null;

        //Initializing currentSlide value
        currentSlide = 0;
        //Initializing the sliders list
        sliders = new ArrayList<>();

        //Creating Recyclerviews and initializing them
        categoriesRecyclerView = null;
        featuredProfilesRecyclerView = null;
    }


    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment places the returned view into the container
        // itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.tab_profiles, container, false);

        pager = view.findViewById(R.id.slider);

        //Creating Recyclerviews
        //Recyclerview for the categories list
        categoriesRecyclerView = view.findViewById(R.id.categoriesRecyclerView);
        //Recyclerview for the featured profiles list
        featuredProfilesRecyclerView = view.findViewById(R.id.featuredProfilesRecyclerView);

        //Load the stored sliders from the local database
        Context context = getContext();
        SQLiteDatabase database = new DatabaseHelper(context).getReadableDatabase();
        ArrayList<FilterItem> storedSliders = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from tbl_slider ", null);
        // moveToFirst is false for an empty result, so an empty tbl_slider leaves sliders as an
        // empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                FilterItem slider = new FilterItem();
                slider.id = cursor.getInt(cursor.getColumnIndex("slider_id"));
                slider.title = cursor.getString(cursor.getColumnIndex("slider_title"));
                slider.imageUrl = cursor.getString(cursor.getColumnIndex("slider_image_url"));
                storedSliders.add(slider);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        // Replaces the list rather than appending, so sliders holds exactly the rows just read.
        sliders = storedSliders;

        //ITEMS
        // Emptied first, so a view created again for this fragment lists each category once.
        categories.clear();
        FilterItem itemFilter1 = new FilterItem(1,0,"Plumber","plumber1.png");
        // Categories are a fixed local list; ids 1 to 8 follow insertion order, so position p
        // holds id p+1.
        categories.add(itemFilter1);

        FilterItem itemFilter2 = new FilterItem(2,0,"Electrician","electrician1.png");
        categories.add(itemFilter2);

        FilterItem itemFilter3 = new FilterItem(3,0,"Consultation","consultation1.png");
        categories.add(itemFilter3);

        FilterItem itemFilter4 = new FilterItem(4,0,"Painter & Sprayer","sprayers1.png");
        categories.add(itemFilter4);

        FilterItem itemFilter5 = new FilterItem(5,0,"Carpenter","carpentry1.png");
        categories.add(itemFilter5);

        FilterItem itemFilter6 = new FilterItem(6,0,"Loader","loaders.png");
        categories.add(itemFilter6);

        FilterItem itemFilter7 = new FilterItem(7,0,"Mechanic","mechanic1.png");
        categories.add(itemFilter7);

        FilterItem itemFilter8 = new FilterItem(8,0,"Tutor","tutor.png");
        categories.add(itemFilter8);

        ProfilesResponseListener responseListener = new ProfilesResponseListener(ProfilesTabFragment.this);
        ErrorResponseListener errorListener = new ErrorResponseListener(ProfilesTabFragment.this);

        //Pass this request to a instance of RequestQueue
        ProfilesRequest profilesRequest = new ProfilesRequest(ProfilesTabFragment.this, profilesUrl, responseListener, errorListener);
        // The reply goes to ProfilesResponseListener, which refills profiles and binds the
        // featured list again.
        Volley.newRequestQueue(getActivity()).add(profilesRequest);

        // The pager shows the sliders loaded from the database above, not server data.
        pager.setAdapter(new ItemsPagerAdapter(ProfilesTabFragment.this.getActivity(), sliders));

        Handler handler = new Handler();
        SliderRunnable sliderRunnable = new SliderRunnable(ProfilesTabFragment.this);

        // First slide change after 4000 ms, then every 2500 ms: at 4.0 s, 6.5 s, 9.0 s and so on.
        timer = new Timer();
        SliderTimerTask sliderTimerTask = new SliderTimerTask(handler, sliderRunnable);

        timer.schedule(sliderTimerTask, 4000, 2500);

        //Setting up the Categories RecyclerView
        categoriesRecyclerView.setHasFixedSize(true);

        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This call replaces the previous layout manager: items run horizontally and, with
        // reverseLayout true, start from the end edge.
        categoriesRecyclerView.setLayoutManager(new LinearLayoutManager(ProfilesTabFragment.this.getActivity(), RecyclerView.HORIZONTAL, true));

        ImageListAdapter categoryAdapter = new ImageListAdapter(categories);
        categoriesRecyclerView.setAdapter(categoryAdapter);

        categoriesRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ProfilesTabFragment.this.getActivity(), categoriesRecyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemLongClick() {

            }

            @Override
            public void onItemClick(int position) {
                FilterItem itemFilter = categories.get(position);
            }
        }));

        //Setting up the profiles RecyclerView
        featuredProfilesRecyclerView.setHasFixedSize(true);

        featuredProfilesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        featuredProfilesRecyclerView.setLayoutManager(new LinearLayoutManager(ProfilesTabFragment.this.getActivity(), RecyclerView.HORIZONTAL, true));

        // The adapter is built on the same profiles list that the response listener refills.
        ProfilesAdapter profilesAdapter = new ProfilesAdapter(profiles);
        featuredProfilesRecyclerView.setAdapter(profilesAdapter);

        // Taps index profiles by adapter position, so the position must be inside the current
        // list.
        featuredProfilesRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(ProfilesTabFragment.this.getActivity(), featuredProfilesRecyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(int position) {
                ProfileItem item = profiles.get(position);
                Intent i = new Intent(ProfilesTabFragment.this.getActivity(), ProfileDetailsActivity.class);
                // Every extra is sent as a String, including id; a null field would arrive as the
                // text "null".
                i.putExtra("id", String.valueOf(item.id));
                i.putExtra("first_name", String.valueOf(item.firstName));
                i.putExtra("last_name", String.valueOf(item.lastName));
                // The display name joins first and last name with one space: "A" and "B" give "A
                // B".
                i.putExtra("profile_name", String.valueOf(item.firstName + " " + item.lastName));
                i.putExtra("profile_title", String.valueOf(item.title));
                i.putExtra("profile_image", String.valueOf(item.image));
                i.putExtra("profile_description", String.valueOf(item.description));

                ProfilesTabFragment.this.startActivity(i);
            }

            @Override
            public void onItemLongClick() {

            }
        }));

        //Return the view
        return view;
    }

    // The view is gone, so its slider stops; a view created again starts a new timer.
    @Override
    public void onDestroyView() {
        timer.cancel();
    }
}
