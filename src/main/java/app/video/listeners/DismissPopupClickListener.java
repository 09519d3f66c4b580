/*
 * Closes the given popup when its view is clicked; the activity argument is accepted but not
 * stored.
 */
package app.video.listeners;

import android.view.View;
import android.widget.PopupWindow;

import com.belnetec.hldxj.activity.MainActivity;

public class DismissPopupClickListener implements View.OnClickListener {

  public final PopupWindow popupWindow;
  public DismissPopupClickListener(MainActivity activity, PopupWindow popupWindow) {
    this.popupWindow = popupWindow;
  }

  @Override // android.view.View.OnClickListener
  public void onClick(View view) {
    popupWindow.dismiss();
  }
}
