// Stand-in for the Android support library's FragmentTransaction: a small working replacement, not the real library.
package android.support.v4.app;

/** Wraps a platform FragmentTransaction. */
public class FragmentTransaction {

    private final android.app.FragmentTransaction platform;

    FragmentTransaction(android.app.FragmentTransaction platform) {
        this.platform = platform;
    }

    /** Adds a fragment without a view, under the given tag. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        platform.add(fragment, tag);
        return this;
    }

    public int commitAllowingStateLoss() {
        return platform.commitAllowingStateLoss();
    }
}
