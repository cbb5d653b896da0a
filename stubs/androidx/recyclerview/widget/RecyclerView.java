// Stand-in for AndroidX RecyclerView: a LinearLayout with one bound row per adapter item (no recycling
// or scrolling), handing touches to its item-touch listeners.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public Adapter adapter;
    public boolean reverseLayout;
    public final ArrayList<OnItemTouchListener> listeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Ignored here; AndroidX records the flag.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        setOrientation(layout.orientation);
        reverseLayout = layout.reverseLayout;
        // A reversed list starts at its end edge.
        setGravity(!reverseLayout ? Gravity.NO_GRAVITY : layout.orientation == HORIZONTAL ? Gravity.END : Gravity.BOTTOM);
        populate();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.view = this;
        populate();
    }

    // Rebuilds the rows; row i is item i, or item count-1-i in a reversed list.
    void populate() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // viewType is always 0 here; AndroidX passes getItemViewType(position).
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            addView(holder.itemView, reverseLayout ? 0 : getChildCount());
        }
    }

    // Rows keep their own size along the list, as in a scrolling list; the list keeps its given size.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean horizontal = getOrientation() == HORIZONTAL;
        super.onMeasure(horizontal ? unspecified : widthMeasureSpec, horizontal ? heightMeasureSpec : unspecified);
        setMeasuredDimension(resolveSize(getMeasuredWidth(), widthMeasureSpec), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    public void addItemDecoration(ItemDecoration decoration) {
        // Any decoration other than DividerItemDecoration throws ClassCastException here, whereas
        // AndroidX accepts any ItemDecoration.
        setDividerDrawable(((DividerItemDecoration) decoration).divider);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        listeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x <= child.getRight() && y >= child.getTop() && y <= child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        int index = indexOfChild(child);
        return index < 0 || !reverseLayout ? index : getChildCount() - 1 - index;
    }

    // Each listener sees every event of a gesture.
    boolean dispatchToListeners(MotionEvent e) {
        boolean intercepted = false;
        for (OnItemTouchListener listener : listeners) {
            intercepted |= listener.onInterceptTouchEvent(this, e);
        }
        return intercepted;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return dispatchToListeners(e);
    }

    // Reached when no row took the gesture; like a scrolling list it keeps the whole gesture. The
    // listeners already saw the down event in onInterceptTouchEvent.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            dispatchToListeners(e);
        }
        return true;
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallow);
    }

    public abstract static class ItemDecoration {
    }

    public abstract static class Adapter {
        RecyclerView view;

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        /**
         * Rebuilds every row at once and throws if the adapter is not yet set on a list. In
         * AndroidX it only notifies observers, works while unattached, and relayout follows later.
         */
        public final void notifyDataSetChanged() {
            view.populate();
        }
    }

    // A row's holder.
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
