/*
 * A pull-to-refresh on the swipe layout calls the videos activity's refresh, the same method the
 * refresh and reload buttons use.
 */
package app.video.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belnetec.hldxj.activity.Ke23VideosActivity;

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final Ke23VideosActivity activity;

  public SwipeRefreshListener(Ke23VideosActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.refresh();
  }
}
