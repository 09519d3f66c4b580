/*
 * Mimics Material's TabLayout as a LinearLayout of equal-width TextView tabs, whereas Material's
 * TabLayout extends HorizontalScrollView.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Stand-in for Material's TabLayout: a row of tabs, one a page of a ViewPager, titled with the
 * page titles. A tap selects the page; the selected tab follows the pager and is underlined.
 */
public class TabLayout extends LinearLayout {

    /** A tab. */
    public static class Tab {
        final TextView view;

        Tab(TextView view) {
            this.view = view;
        }

        /** Sets the text. */
        public Tab setText(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicator = new Paint();
    private ColorStateList textColors;
    private int selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** One tab per page of the pager's adapter. */
    public void setupWithViewPager(ViewPager pager) {
        removeAllViews();
        tabs.clear();
        FragmentPagerAdapter adapter = pager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, dp(12), 0, dp(12));
            if (textColors != null) {
                view.setTextColor(textColors);
            }
            int position = i;
            view.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(new Tab(view).setText(adapter.getPageTitle(i)));
        }
        // Each call adds another listener and keeps the earlier ones, while Material removes the
        // listener it added before.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Scroll offsets are ignored, so the underline jumps on selection instead of sliding
            // with the swipe as in Material.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        select(pager.getCurrentItem());
    }

    /** The tab at index, or null. */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setTabTextColors(ColorStateList colors) {
        textColors = colors;
        for (Tab tab : tabs) {
            tab.view.setTextColor(colors);
        }
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicator.setColor(color);
        invalidate();
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).view.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Tab tab = getTabAt(selected);
        if (tab != null) {
            View view = tab.view;
            canvas.drawRect(view.getLeft(), getHeight() - dp(2), view.getRight(), getHeight(), indicator);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
