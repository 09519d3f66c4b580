/*
 * Handles the server reply after a share. An error message is shown as a toast, and a successful
 * reply leads either to a short toast or to a reward dialog.
 */
package app.video.listeners;

import com.alibaba.fastjson.JSONObject;
import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.ShareOkDialog;
import com.belnetec.hldxj.model.Co;

import c.h.a.callbacks.Callback;
import c.h.a.util.ShareHelper;

public class ShareRewardCallback implements Callback {

  public final MainActivity activity;

  public ShareRewardCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override // c.h.a.callbacks.Callback
  public void onError(String errMsg) {
    ShareHelper.showToast(errMsg);
  }

  @Override // c.h.a.callbacks.Callback
  public void onSuccess(Object data) {
    JSONObject shareResult = (Co) data;
    // When sharedToday is true, only a toast appears. Otherwise the reply's money value and the
    // activity are handed to the dialog before it is shown under the tag "ok".
    if (shareResult.getBoolean("sharedToday")) {
      ShareHelper.showToast("\u5206\u4eab\u6210\u529f\uff01");
    } else {
      Integer money = shareResult.getInteger("money");
      ShareOkDialog dialog = new ShareOkDialog();
      dialog.amount = money;
      dialog.activity = activity;
      dialog.show(activity.getSupportFragmentManager(), "ok");
    }
  }
}
