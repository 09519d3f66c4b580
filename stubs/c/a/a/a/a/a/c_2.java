package c.a.a.a.a.a;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreModule: marks an adapter that has a
 * load-more module (its p()).
 */
public interface c_2 {
}
