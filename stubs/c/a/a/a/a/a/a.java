package c.a.a.a.a.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseLoadMoreModule: while enabled and given a
 * listener, a footer row below the items shows the load state; when it comes into view (or is
 * tapped) the listener is asked for the next page, unless a load runs or the last page came.
 */
public class a {

    /** Asked for the next page. */
    public c.a.a.a.a.c.b a;
    /** State of the page loading. */
    public LoadMoreStatus c_3 = LoadMoreStatus.Complete;
    /** Whether to load more also when all rows fit in the list. */
    public boolean f = true;
    private final c.a.a.a.a.b<?, ?> adapter;
    private c.a.a.a.a.d.b loadMoreView = new c.a.a.a.a.d.b();
    private boolean enabled;
    private View footer;

    public a(c.a.a.a.a.b<?, ?> adapter) {
        this.adapter = adapter;
    }

    /** Turns load-more (and its footer row) on or off. */
    public void j(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            adapter.notifyDataSetChanged();
        }
    }

    /** Sets the footer view maker. */
    public void k(c.a.a.a.a.d.b view) {
        loadMoreView = view;
        adapter.notifyDataSetChanged();
    }

    /** The page came; more may follow. */
    public void f() {
        show(LoadMoreStatus.Complete);
    }

    /** The last page came. */
    public void g() {
        show(LoadMoreStatus.End);
    }

    /** The page failed; a tap on the footer tries again. */
    public void h() {
        show(LoadMoreStatus.Fail);
    }

    /** Loads the next page when the footer is in view of the laid out list and a load may start. */
    public void b() {
        RecyclerView list = adapter.getRecyclerView();
        LinearLayoutManager layout = list == null ? null : list.getLayoutManager();
        if (layout == null || list.isLayoutRequested() || !footerShown() || c_3 != LoadMoreStatus.Complete) {
            return;
        }
        boolean fits = !list.canScrollVertically(-1) && !list.canScrollVertically(1);
        if (layout.findLastVisibleItemPosition() >= adapter.c_3.size() && !adapter.c_3.isEmpty() && (f || !fits)) {
            load();
        }
    }

    /** Whether the footer row is shown below the items. */
    public boolean footerShown() {
        return enabled && a != null;
    }

    /** Makes the footer row's view. */
    public View createFooter(ViewGroup parent) {
        return loadMoreView.createView(parent);
    }

    /** Binds the footer row: its state, and a tap loads unless loading or at the end. */
    public void bindFooter(View view) {
        footer = view;
        loadMoreView.show(view, c_3);
        view.setOnClickListener(v -> {
            if (c_3 == LoadMoreStatus.Complete || c_3 == LoadMoreStatus.Fail) {
                load();
            }
        });
    }

    private void load() {
        show(LoadMoreStatus.Loading);
        a.a();
    }

    private void show(LoadMoreStatus status) {
        c_3 = status;
        if (footer != null) {
            loadMoreView.show(footer, status);
        }
    }
}
