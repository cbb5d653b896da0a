/*
 * Subclasses pass their inflated toolbar to setToolbar, which installs it with
 * setSupportActionBar.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * The activity JobPostActivity extends: its toolbar becomes the action bar.
 */
public class BaseActivity extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
