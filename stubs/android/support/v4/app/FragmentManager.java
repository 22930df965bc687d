// Stand-in for the Android support library's FragmentManager: a small working replacement, not the real library.
package android.support.v4.app;

/** Wraps a platform FragmentManager. */
public class FragmentManager {

    private final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    /** The support fragment with this tag, or null (also null if the tagged fragment is not a support one). */
    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment found = platform.findFragmentByTag(tag);
        return found instanceof Fragment ? (Fragment) found : null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(platform.beginTransaction());
    }
}
