// Stand-in for AndroidX ViewPager: a FrameLayout showing the adapter's current page (no swiping).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import h1.a_2;

public class ViewPager extends FrameLayout {
    public a_2 adapter;
    public int currentItem;
    public Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        page = null;
        setCurrentItem(0, false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter.a() == 0) {
            return;
        }
        if (page != null) {
            adapter.destroyItem(this, currentItem, page);
        }
        currentItem = item;
        page = adapter.instantiateItem(this, item);
    }
}
