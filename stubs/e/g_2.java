// Stand-in for AndroidX AppCompatActivity: a FragmentActivity whose action bar can be a Toolbar.
package e;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class g_2 extends FragmentActivity {

    public void r(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
