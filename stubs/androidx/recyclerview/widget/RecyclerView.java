/*
 * Unlike AndroidX, every adapter item keeps a bound, laid-out row, so nothing is recycled while
 * scrolling, and rows are laid out even with no layout manager set, where the library skips
 * layout. The list scrolls through the View's own scroll position, and a released drag never
 * flings. Item decorations only add offsets here: the library's onDraw and onDrawOver hooks are
 * absent, so a decoration cannot paint.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX RecyclerView: a vertical list that makes a row per adapter item, binds it
 * and scrolls (by drag, scrollBy or scrollToPosition). All rows are kept; after a data change they
 * are bound again at the next layout, reusing the row at the same position when its type fits.
 */
public class RecyclerView extends ViewGroup {

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final Rect offsets = new Rect();
    private final State state = new State();
    private final Runnable afterLayout = () -> dispatchScrolled(0, 0);
    private final int touchSlop;
    private Adapter adapter;
    private LinearLayoutManager layoutManager;
    private OnScrollListener scrollListener;
    private RecyclerListener recyclerListener;
    private boolean dirty;
    private boolean dragging;
    private int contentHeight;
    private int pendingPosition = -1;
    private float downY;
    private float lastY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** Shows the adapter's items instead of the old adapter's. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.mObservable.views.remove(this);
            this.adapter.onDetachedFromRecyclerView(this);
        }
        removeRows(0);
        this.adapter = adapter;
        if (adapter != null) {
            adapter.mObservable.views.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        dataChanged();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Adds an item decoration (offsets around each row). */
    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        dataChanged();
    }

    public void setRecyclerListener(RecyclerListener listener) {
        recyclerListener = listener;
    }

    /** Sets the one scroll listener of the old API, beside those added. */
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /** The holder of the shown row at this position, or null. */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Returns a holder for any bound position, whether in view or not; the library gives null
        // for a position it has not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** Scrolls so that the row at this position is at the top, as far as the list can scroll. */
    public void scrollToPosition(int position) {
        // This stub puts the row at the top. AndroidX's LinearLayoutManager instead scrolls the
        // least amount that brings the row into view.
        if (dirty || position >= holders.size()) {
            pendingPosition = position;
            requestLayout();
        } else if (position >= 0) {
            ViewHolder holder = holders.get(position);
            scrollTo(0, holder.itemView.getTop() - holder.offsets.top - margins(holder.itemView).topMargin);
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        int target = Math.max(0, Math.min(contentHeight - getHeight(), getScrollY() + y));
        int dy = target - getScrollY();
        if (dy != 0) {
            super.scrollTo(0, target);
            dispatchScrolled(0, dy);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // The library's scrollTo does nothing but log a warning; this stub scrolls to the absolute
        // offset.
        scrollBy(0, y - getScrollY());
    }

    void dataChanged() {
        dirty = true;
        requestLayout();
        invalidate();
    }

    /** Makes, reuses and binds a row for every item. */
    private void bindRows() {
        dirty = false;
        int count = adapter == null ? 0 : adapter.getItemCount();
        removeRows(count);
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) {
                    removeViewInLayout(holder.itemView);
                    recycled(holder);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                LayoutParams params = holder.itemView.getLayoutParams();
                addViewInLayout(holder.itemView, i, params != null ? params : generateDefaultLayoutParams(), true);
                if (i < holders.size()) {
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
            }
            adapter.onBindViewHolder(holder, i);
            // A reused row may have been given plain layout params (as the empty view's frame is).
            if (!checkLayoutParams(holder.itemView.getLayoutParams())) {
                holder.itemView.setLayoutParams(generateLayoutParams(holder.itemView.getLayoutParams()));
            }
        }
    }

    private void removeRows(int from) {
        while (holders.size() > from) {
            ViewHolder holder = holders.remove(holders.size() - 1);
            removeViewInLayout(holder.itemView);
            recycled(holder);
        }
    }

    private void recycled(ViewHolder holder) {
        if (recyclerListener != null) {
            recyclerListener.onViewRecycled(holder);
        }
    }

    private void dispatchScrolled(int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.onScrolled(this, dx, dy);
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private void dispatchState(int newState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(this, newState);
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    private static MarginLayoutParams margins(View child) {
        return (MarginLayoutParams) child.getLayoutParams();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (dirty) {
            bindRows();
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            Rect in = holder.offsets;
            in.setEmpty();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child, this, state);
                in.set(in.left + offsets.left, in.top + offsets.top, in.right + offsets.right, in.bottom + offsets.bottom);
            }
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = margins(child);
            int vertical = in.top + in.bottom + lp.topMargin + lp.bottomMargin;
            int childHeightSpec = lp.height == LayoutParams.MATCH_PARENT && MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightSpec) - vertical), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, lp.height);
            child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + in.left + in.right
                    + lp.leftMargin + lp.rightMargin, lp.width), childHeightSpec);
            height += child.getMeasuredHeight() + vertical;
        }
        contentHeight = height;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int y = getPaddingTop();
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = margins(child);
            int left = getPaddingLeft() + holder.offsets.left + lp.leftMargin;
            int top = y + holder.offsets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            y = top + child.getMeasuredHeight() + lp.bottomMargin + holder.offsets.bottom;
        }
        if (pendingPosition >= 0) {
            int position = pendingPosition;
            pendingPosition = -1;
            scrollToPosition(position);
        }
        if (getScrollY() > Math.max(0, contentHeight - getHeight())) {
            super.scrollTo(0, Math.max(0, contentHeight - getHeight()));
        }
        removeCallbacks(afterLayout);
        post(afterLayout);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        onTouchEvent(event);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop && canScrollVertically(downY > event.getY() ? 1 : -1)) {
                    dragging = true;
                    dispatchState(1);
                }
                if (dragging) {
                    scrollBy(0, Math.round(lastY - event.getY()));
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only dragging (1) and idle (0) are reported. A drag stops at once when
                    // released, with no fling and none of the library's settling state (2).
                    dispatchState(0);
                }
                break;
        }
        return true;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /** Makes and binds the rows of a list. */
    public abstract static class Adapter<VH extends ViewHolder> {

        /** Tells the lists showing this adapter that its data changed. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        /**
         * Only a whole-set change is offered, and it binds every row again. The library's per-item
         * notifications, such as notifyItemInserted, are absent from this stub.
         */
        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }
    }

    /** The lists showing an adapter. */
    public static class AdapterDataObservable {

        final List<RecyclerView> views = new ArrayList<>();

        /** The data changed: every row is bound again at the next layout. */
        public void notifyChanged() {
            for (RecyclerView view : views) {
                view.dataChanged();
            }
        }
    }

    /** A row's view. */
    public abstract static class ViewHolder {

        public final View itemView;
        int viewType;
        final Rect offsets = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    /** Item decoration: offsets around each row. */
    public abstract static class ItemDecoration {

        /** Sets the offsets around the row's view. */
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** The list's state, handed to decorations (nothing in it is read). */
    public static class State {
    }

    /** Told when a row is dropped from the list. */
    public interface RecyclerListener {
        void onViewRecycled(ViewHolder holder);
    }

    /** Told when the list scrolls (also with 0, 0 after each layout) and when a drag starts (1) or ends (0). */
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
