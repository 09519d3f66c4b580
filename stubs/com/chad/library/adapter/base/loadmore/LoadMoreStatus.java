package com.chad.library.adapter.base.loadmore;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreStatus: the state of page loading.
 */
public enum LoadMoreStatus {
    /** A page came; more may be loaded. */
    Complete,
    Loading,
    Fail,
    /** The last page came. */
    End
}
