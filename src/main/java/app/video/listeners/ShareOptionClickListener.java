/*
 * Shares a webpage through the helper with the activity's wxApi and option value 0, then dismisses
 * the popup that holds the option, so the popup closes after one choice.
 */
package app.video.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.belnetec.hldxj.activity.MainActivity;

import c.h.a.util.ShareHelper;

public class ShareOptionClickListener implements View.OnClickListener {

  public final MainActivity activity;
  public final PopupWindow popupWindow;

  public ShareOptionClickListener(MainActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    ShareHelper.shareWebpage(activity, activity.wxApi, 0);
    popupWindow.dismiss();
  }
}
