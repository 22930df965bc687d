// Stand-in for the Android support library's RecyclerView: a small working replacement, not the real library.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows one child per adapter item. Nothing is recycled: whenever
 * the adapter is set or reports a change, every item view is created, bound and added again.
 */
public class RecyclerView extends LinearLayout {

    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Kept only; the items are always laid out vertically. */
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        // Item views are built at once, not on a later layout pass as in the library.
        fill();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    private void fill() {
        removeAllViews();
        if (adapter != null) {
            fill(adapter);
        }
    }

    private <VH extends ViewHolder> void fill(Adapter<VH> adapter) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            VH holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            ((ViewHolder) holder).position = position;
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    /** Holds one item's view and the adapter position it was bound to. */
    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The position last bound, or -1 if never bound. */
        public int getAdapterPosition() {
            return position;
        }
    }

    /** Supplies item views to a RecyclerView. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Rebuilds every item view of the RecyclerView showing this adapter. */
        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }
    }

    /** Placeholder for how items are arranged; only vertical lists are supported. */
    public abstract static class LayoutManager {
    }
}
