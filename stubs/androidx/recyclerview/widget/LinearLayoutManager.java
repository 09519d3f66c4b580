package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for AndroidX LinearLayoutManager: the vertical list's positions of the first and last
 * rows at least partly in view (RecyclerView stacks the rows).
 */
public class LinearLayoutManager {

    RecyclerView recyclerView;

    public LinearLayoutManager(Context context) {
    }

    /** Position of the first row in view, or -1. */
    public int findFirstVisibleItemPosition() {
        return visible(true);
    }

    /** Position of the last row in view, or -1. */
    public int findLastVisibleItemPosition() {
        return visible(false);
    }

    private int visible(boolean first) {
        int found = -1;
        if (recyclerView == null) {
            return found;
        }
        int top = recyclerView.getScrollY();
        int bottom = top + recyclerView.getHeight();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.getBottom() > top && child.getTop() < bottom) {
                if (first) {
                    return i;
                }
                found = i;
            }
        }
        return found;
    }
}
