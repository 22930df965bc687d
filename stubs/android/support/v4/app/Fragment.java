// Stand-in for the Android support library's Fragment: a small working replacement, not the real library.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;

/**
 * A plain platform fragment, so it can be hosted by the platform FragmentManager
 * (onCreateView, onHiddenChanged, getActivity and the rest are inherited).
 */
public class Fragment extends android.app.Fragment {

    public Fragment() {
    }

    /**
     * The platform's onAttach(Context) forwards to the old onAttach(Activity) through a virtual call.
     * Glide 3.7.0's SupportRequestManagerFragment overrides onAttach(Activity) and from there calls
     * getActivity() with the support FragmentActivity return type, which cannot exist here because the
     * platform's getActivity() is final. So that forward is not made: the platform's own
     * onAttach(Activity) is called directly, which only records that the super call happened.
     * Subclasses should override onAttach(Context) instead.
     */
    @Override
    public void onAttach(Context context) {
        if (context instanceof Activity) {
            super.onAttach((Activity) context);
        } else {
            super.onAttach(context);
        }
    }
}
