package c.a.a.a.a.c;

import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper's OnItemClickListener: told which row was tapped.
 */
public interface a {
    void a(c.a.a.a.a.b<?, ?> adapter, View view, int position);
}
