package com.chad.library.adapter.base.module;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreModule: marks an adapter that has a
 * load-more module (its getLoadMoreModule()).
 */
public interface LoadMoreModule {
}
