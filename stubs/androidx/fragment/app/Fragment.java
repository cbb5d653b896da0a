// Stand-in for AndroidX Fragment: a view maker attached to its host activity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public FragmentActivity host;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // Called when the host removes the fragment's view, or is destroyed with it shown.
    public void onDestroyView() {
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final Context getContext() {
        return host;
    }

    /**
     * With no host this throws NullPointerException, where AndroidX throws IllegalStateException.
     */
    public final Resources getResources() {
        return host.getResources();
    }

    public void startActivity(Intent intent) {
        host.startActivity(intent);
    }
}
