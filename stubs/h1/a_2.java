// Stand-in for AndroidX PagerAdapter: the page count and the making and removing of pages.
package h1;

import android.view.ViewGroup;

public abstract class a_2 {

    public abstract int a();

    // Adds the page's view to container and returns it.
    public abstract Object instantiateItem(ViewGroup container, int position);

    // Removes a page made by instantiateItem.
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
