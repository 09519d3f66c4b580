package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Stand-in for AndroidX's ViewPager: shows one page at a time. Pages within the offscreen limit
 * of the current one are made through the adapter, each in its own frame, and kept.
 */
public class ViewPager extends FrameLayout {

    /** Told of page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** Page selected. */
        void onPageSelected(int position);

        /** Scroll state changed. */
        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<FrameLayout> pages = new SparseArray<>();
    private FragmentPagerAdapter adapter;
    private int current;
    /** Pages made on each side of the current one. */
    private static final int LIMIT = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        current = 0;
        // As in the real pager, a pager not laid out yet makes its pages at its first measure.
        if (isLaidOut()) {
            populate();
        } else {
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (pages.size() == 0) {
            populate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Shows that page and tells the listeners when it changed. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        populate();
        for (OnPageChangeListener each : new ArrayList<>(listeners)) {
            each.onPageScrolled(item, 0f, 0);
            each.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Makes the missing pages near the current one and shows only the current one. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int last = Math.min(adapter.getCount() - 1, current + LIMIT);
        for (int i = Math.max(0, current - LIMIT); i <= last; i++) {
            if (pages.get(i) == null) {
                FrameLayout page = new FrameLayout(getContext());
                pages.put(i, page);
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                adapter.instantiateItem(page, i, "android:switcher:" + getId() + ":" + i);
            }
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setVisibility(pages.keyAt(i) == current ? VISIBLE : GONE);
        }
    }
}
