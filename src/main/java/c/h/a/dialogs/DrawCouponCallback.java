/*
 * Handles the result of a coupon draw. On success it tells the user, records that no further draw
 * is allowed, and closes the dialog. On failure it only shows a toast, so the dialog stays open
 * for another try.
 */
package c.h.a.dialogs;

import android.content.DialogInterface;

import com.belnetec.hldxj.dialog.DrawCouponDialog;
import com.belnetec.hldxj.model.Co;

import common.util.AppUtils;

import c.h.a.callbacks.Callback;
import c.h.a.util.ShareHelper;

public class DrawCouponCallback implements Callback<Co> {
    public final DrawCouponDialog dialog;

    public DrawCouponCallback(DrawCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Co result) {
        ShareHelper.showToast("领取成功, 请到【我的】页面查看！");
        // The returned coupon itself is not used; only the flag is persisted.
        AppUtils.putPrefObject("canDrawCoupon", false);
        this.dialog.dismissInternal(false, false);
        // The dismiss listener is invoked by hand with a null dialog argument, so listeners must
        // not rely on that parameter.
        DialogInterface.OnDismissListener dismissListener = this.dialog.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
    }

    @Override
    public void onError(String message) {
        ShareHelper.showToast("领取失败！");
    }
}
