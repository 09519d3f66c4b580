/*
 * Recycle listener whose constructor ignores the activity and whose onViewRecycled does nothing,
 * so recycled rows get no extra handling.
 */
package app.video.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belnetec.hldxj.activity.Ke23VideosActivity;

public class RecycleListener implements RecyclerView.RecyclerListener {

  public RecycleListener(Ke23VideosActivity activity) {
  }

  @Override
  public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
  }

}
