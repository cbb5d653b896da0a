// Stand-in for AndroidX PagerAdapter: the page count and the making and removing of pages.
package androidx.viewpager.widget;

import android.view.ViewGroup;

/**
 * Lacks the abstract isViewFromObject that AndroidX requires.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    // Adds the page's view to container and returns it.
    public abstract Object instantiateItem(ViewGroup container, int position);

    // Removes a page made by instantiateItem.
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
