package com.chad.library.adapter.base.module;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule: while enabled and given a
 * listener, a footer row below the items shows the load state; when it comes into view (or is
 * tapped) the listener is asked for the next page, unless a load runs or the last page came.
 */
public class BaseLoadMoreModule {

    /** Asked for the next page. */
    public OnLoadMoreListener mLoadMoreListener;
    /** State of the page loading. */
    public LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean isEnableLoadMoreIfNotFullPage = true;
    private final BaseQuickAdapter<?, ?> adapter;
    private SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
    private boolean enabled;
    private View footer;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    /** Whether to load more also when all rows fit in the list. */
    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        isEnableLoadMoreIfNotFullPage = enable;
    }

    /** Turns load-more (and its footer row) on or off. */
    public void setEnableLoadMore(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            adapter.notifyDataSetChanged();
        }
    }

    /** Sets the footer view maker. */
    public void setLoadMoreView(SimpleLoadMoreView view) {
        loadMoreView = view;
        adapter.notifyDataSetChanged();
    }

    /** The page came; more may follow. */
    public void loadMoreComplete() {
        show(LoadMoreStatus.Complete);
    }

    /** The last page came. */
    public void loadMoreEnd() {
        show(LoadMoreStatus.End);
    }

    /** The page failed; a tap on the footer tries again. */
    public void loadMoreFail() {
        show(LoadMoreStatus.Fail);
    }

    /** Loads the next page when the footer is in view of the laid out list and a load may start. */
    public void autoLoadMore() {
        RecyclerView list = adapter.getRecyclerView();
        LinearLayoutManager layout = list == null ? null : list.getLayoutManager();
        if (layout == null || list.isLayoutRequested() || !footerShown() || loadMoreStatus != LoadMoreStatus.Complete) {
            return;
        }
        boolean fits = !list.canScrollVertically(-1) && !list.canScrollVertically(1);
        if (layout.findLastVisibleItemPosition() >= adapter.data.size() && !adapter.data.isEmpty() && (isEnableLoadMoreIfNotFullPage || !fits)) {
            load();
        }
    }

    /** Whether the footer row is shown below the items. */
    public boolean footerShown() {
        return enabled && mLoadMoreListener != null;
    }

    /** Makes the footer row's view. */
    public View createFooter(ViewGroup parent) {
        return loadMoreView.createView(parent);
    }

    /** Binds the footer row: its state, and a tap loads unless loading or at the end. */
    public void bindFooter(View view) {
        footer = view;
        loadMoreView.show(view, loadMoreStatus);
        view.setOnClickListener(v -> {
            if (loadMoreStatus == LoadMoreStatus.Complete || loadMoreStatus == LoadMoreStatus.Fail) {
                load();
            }
        });
    }

    private void load() {
        show(LoadMoreStatus.Loading);
        mLoadMoreListener.onLoadMore();
    }

    private void show(LoadMoreStatus status) {
        loadMoreStatus = status;
        if (footer != null) {
            loadMoreView.show(footer, status);
        }
    }
}
