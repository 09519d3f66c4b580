/*
 * Click handler that asks the videos activity to refresh, through the same method that the reload
 * and swipe listeners call.
 */
package app.video.listeners;

import android.view.View;

import com.belnetec.hldxj.activity.Ke23VideosActivity;

public class RefreshClickListener implements View.OnClickListener {

  public final Ke23VideosActivity activity;

  public RefreshClickListener(Ke23VideosActivity activity) {
    this.activity = activity;
  }


  @Override
  public void onClick(View view) {
    activity.refresh();
  }
}
