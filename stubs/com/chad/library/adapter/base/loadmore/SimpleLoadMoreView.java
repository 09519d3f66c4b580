package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's SimpleLoadMoreView: the list footer telling the
 * load-more state in words.
 */
public class SimpleLoadMoreView {

    /** Makes a footer view. */
    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the state on a footer view made by createView. */
    public void show(View view, LoadMoreStatus status) {
        String text;
        switch (status) {
            case Loading: text = "正在加载..."; break;
            case Fail: text = "加载失败，点击重试"; break;
            case End: text = "没有更多数据了"; break;
            default: text = "上拉加载更多"; break;
        }
        ((TextView) view).setText(text);
    }
}
