/*
 * Builds one slider page per FilterItem for a ViewPager, showing each item's title and passing its
 * imageUrl and image view to i_2.u. Pages are inflated on demand in instantiateItem and detached
 * in destroyItem. The item list is held by reference, and its size sets the page count.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.i_2;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import app.model.FilterItem;

import com.cybenor.realzambiajobs.R;

public final class ItemsPagerAdapter extends PagerAdapter {
    public FilterItem selectedItem;
    public final LayoutInflater inflater;
    public final Context context;
    public final ArrayList<FilterItem> items;
    public ItemsPagerAdapter(FragmentActivity context, ArrayList<FilterItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Builds the page of the slider at position: its title and its image.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Overwritten on every page built, so it holds the item of the most recently instantiated
        // page, which need not be the one on screen.
        selectedItem = items.get(position);
        // attachToRoot is false because the page is added to the container explicitly just below.
        View page = inflater.inflate(R.layout.list_item_slider, container, false);
        ((TextView) page.findViewById(R.id.slider_title)).setText(selectedItem.title);
        i_2.u(selectedItem.imageUrl, (ImageView) page.findViewById(R.id.slider_image));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same View that instantiateItem returned, which PagerAdapter passes back as
        // object.
        container.removeView((View) object);
    }
}
