// Stand-in for AndroidX ViewPager: a FrameLayout showing the adapter's current page (no swiping).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public PagerAdapter adapter;
    public int currentItem;
    public Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        page = null;
        setCurrentItem(0, false);
    }

    /**
     * Ignores smoothScroll and doesn't clamp item, unlike AndroidX ViewPager, which animates and
     * clamps.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter.getCount() == 0) {
            return;
        }
        if (page != null) {
            adapter.destroyItem(this, currentItem, page);
        }
        currentItem = item;
        page = adapter.instantiateItem(this, item);
    }
}
