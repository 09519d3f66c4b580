/*
 * When a popup closes, sets the main activity's background alpha back to 1.0, which restores full
 * opacity.
 */
package app.video.listeners;

import android.widget.PopupWindow;

import com.belnetec.hldxj.activity.MainActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener {

  public final MainActivity activity;

  public PopupDismissListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.setBackgroundAlpha(1.0f);
  }
}
