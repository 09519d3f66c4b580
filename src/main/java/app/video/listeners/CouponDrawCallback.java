/*
 * Handles the reply to a coupon request for the main activity: on success it reads a "data" array
 * of Coupon entries and, if there are any, shows a coupon dialog.
 */
package app.video.listeners;

import com.belnetec.hldxj.activity.MainActivity;
import com.belnetec.hldxj.dialog.DrawCouponDialog;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.Coupon;

import java.util.List;

import c.h.a.callbacks.Callback;
import common.util.AppUtils;

public class CouponDrawCallback implements Callback {

  public final MainActivity activity;

  public CouponDrawCallback(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Failures are dropped without any message to the user.
   */
  @Override // c.h.a.callbacks.Callback
  public void onError(String errMsg) {
  }

  @Override // c.h.a.callbacks.Callback
  public void onSuccess(Object data) {
    List<Coupon> coupons = ((Co) data).getArray("data", Coupon.class);
    // An empty list shows nothing, so the dialog appears only when at least one coupon came back.
    if (!AppUtils.isEmpty(coupons)) {
      EmptyDismissListener dismissListener = new EmptyDismissListener(this);
      DrawCouponDialog dialog = new DrawCouponDialog();
      dialog.dismissListener = dismissListener;
      dialog.coupons = coupons;
      dialog.show(activity.getSupportFragmentManager(), "drawCoupon");
    }
  }
}
