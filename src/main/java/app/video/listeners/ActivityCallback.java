/*
 * Forwards the list adapter's load-more event to the videos activity, whose loadMore method does
 * the actual paging.
 */
package app.video.listeners;

import com.belnetec.hldxj.activity.Ke23VideosActivity;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

public class ActivityCallback implements OnLoadMoreListener {

  public final Ke23VideosActivity activity;

  public ActivityCallback(Ke23VideosActivity activity) {
    this.activity = activity;
  }

  @Override // OnLoadMoreListener
  public void onLoadMore() {
    this.activity.loadMore();
  }
}
