// Stand-in for AndroidX ComponentActivity: the framework Activity.
package androidx.fragment.app;

import android.app.Activity;

public class q_2 extends Activity {
}
