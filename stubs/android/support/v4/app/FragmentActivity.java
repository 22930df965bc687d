// Stand-in for the Android support library's FragmentActivity: a small working replacement, not the real library.
package android.support.v4.app;

import android.app.Activity;

/** A platform activity whose support fragment manager wraps the platform one. */
public class FragmentActivity extends Activity {

    private FragmentManager supportFragmentManager;

    /** Always the same wrapper for this activity (Glide keys pending work by it). */
    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(getFragmentManager());
        }
        return supportFragmentManager;
    }
}
