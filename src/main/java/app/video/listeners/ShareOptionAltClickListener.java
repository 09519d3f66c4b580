/*
 * Shares a webpage through the helper with the activity's wxApi and option value 1, then closes
 * the popup that holds the option. It differs from ShareOptionClickListener only in passing 1
 * instead of 0.
 */
package app.video.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.belnetec.hldxj.activity.MainActivity;

import c.h.a.util.ShareHelper;

public class ShareOptionAltClickListener implements View.OnClickListener {

  public final MainActivity activity;
  public final PopupWindow popupWindow;

  public ShareOptionAltClickListener(MainActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    ShareHelper.shareWebpage(activity, activity.wxApi, 1);
    popupWindow.dismiss();
  }
}
