/*
 * When the attached view is clicked, asks the videos activity to change its requested screen
 * orientation to the value 1.
 */
package app.video.listeners;

import android.view.View;

import com.belnetec.hldxj.activity.Ke23VideosActivity;

public final class OrientationClickListener implements View.OnClickListener {

  public final Ke23VideosActivity activity;

  public OrientationClickListener(Ke23VideosActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    activity.setRequestedOrientation(1);
  }
}
