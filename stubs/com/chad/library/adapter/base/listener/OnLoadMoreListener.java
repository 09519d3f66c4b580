package com.chad.library.adapter.base.listener;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's OnLoadMoreListener: asked to load the next page.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
