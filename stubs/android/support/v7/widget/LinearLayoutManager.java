// Stand-in for the Android support library's LinearLayoutManager: a small working replacement, not the real library.
package android.support.v7.widget;

import android.content.Context;

/** Only carries the settings; the stand-in RecyclerView always lays items out vertically. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * orientation and reverseLayout are ignored.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
