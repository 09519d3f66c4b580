/*
 * On a click while the activity's full-screen container is showing, waits 3000 ms and then applies
 * the system UI visibility flags to that container again.
 */
package app.video.listeners;

import android.view.View;

import com.belnetec.hldxj.activity.Ke23VideosActivity;

public class HideSystemUiClickListener implements View.OnClickListener {

  public final Ke23VideosActivity activity;

  public HideSystemUiClickListener(Ke23VideosActivity activity) {
    this.activity = activity;
  }

  public void onClick(View view) {
    // When not in full screen, nothing is scheduled.
    if (!activity.fullscreenContainer.isShown()) {
      return;
    }
    view.postDelayed(new Runnable() {
      public void run() {
        // Re-hide the system bars (immersive full screen flags)
        activity.fullscreenContainer.setSystemUiVisibility(3591);
      }
    }, 3000);
  }
}
