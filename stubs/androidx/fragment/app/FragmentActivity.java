// Stand-in for AndroidX FragmentActivity: shows a Fragment's view in a container of its layout.
package androidx.fragment.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {
    Fragment shown;

    public void showFragment(int containerViewId, Fragment fragment) {
        ViewGroup container = findViewById(containerViewId);
        container.removeAllViews();
        // Only onDestroyView is called on the old fragment; none of the other lifecycle callbacks
        // run.
        if (shown != null) {
            shown.onDestroyView();
        }
        shown = fragment;
        fragment.host = this;
        container.addView(fragment.onCreateView(LayoutInflater.from(this), container, null));
    }

    @Override
    protected void onDestroy() {
        if (shown != null) {
            shown.onDestroyView();
        }
        super.onDestroy();
    }
}
