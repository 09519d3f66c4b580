/*
 * Click handler that calls the videos activity's refresh method, the same action that
 * RefreshClickListener performs for its view.
 */
package app.video.listeners;

import android.view.View;

import com.belnetec.hldxj.activity.Ke23VideosActivity;

public class ReloadClickListener implements View.OnClickListener {

  public final Ke23VideosActivity activity;

  public ReloadClickListener(Ke23VideosActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.refresh();
  }
}
