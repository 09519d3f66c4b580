/*
 * Releases the adapter's players once the item currently playing scrolls out of the visible range
 * of rows. The adapter and layout manager are read from the activity on every scroll event.
 */
package app.video.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.hldxj.activity.Ke23VideosActivity;

import app.ui.adapter.VideoAdAdapter;

public class ScrollVisibilityListener extends RecyclerView.OnScrollListener {

  public final Ke23VideosActivity activity;

  public ScrollVisibilityListener(Ke23VideosActivity activity) {
    this.activity = activity;
  }

  public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int i) {
  }

  public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
    VideoAdAdapter adapter = activity.adapter;
    LinearLayoutManager layoutManager = activity.layoutManager;
    // When no creative is playing, no check is made.
    if (adapter.playingCreative != null) {
      // With rows 3 to 7 visible, a playing index of 9 releases the players and an index of 5 does
      // not. If the item is no longer in the data, the index is -1, which lies before any shown
      // row and also releases.
      int index = adapter.data.indexOf(adapter.playingCreative);
      int firstVisible = layoutManager.findFirstVisibleItemPosition();
      int lastVisible = layoutManager.findLastVisibleItemPosition();
      // Release the players once the playing item has scrolled out of view
      if (index < firstVisible || index > lastVisible) {
        adapter.releasePlayers();
      }
    }
  }
}
