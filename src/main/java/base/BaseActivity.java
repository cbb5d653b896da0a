package base;

import androidx.appcompat.widget.Toolbar;

import e.g_2;

/**
 * The activity JobPostActivity extends: its toolbar becomes the action bar.
 */
public class BaseActivity extends g_2 {

    public void setToolbar(Toolbar toolbar) {
        r(toolbar);
    }
}
