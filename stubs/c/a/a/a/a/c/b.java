package c.a.a.a.a.c;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's OnLoadMoreListener: asked to load the next page.
 */
public interface b {
    void a();
}
