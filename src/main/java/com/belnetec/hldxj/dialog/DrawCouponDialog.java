/*
 * Non-cancelable dialog that offers free coupons. It sets its own title, adds a CouponView to
 * couponContainer for each entry of coupons, and sends a /user/drawCoupon request, answered by
 * DrawCouponCallback, when the draw button is tapped. coupons must be set before the view is
 * created, since onViewCreated is the only place that reads it.
 */
package com.belnetec.hldxj.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.h.a.dialogs.DrawCouponCallback;

import app.network.request.HttpApi;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.Co;
import com.belnetec.hldxj.model.Coupon;
import com.belnetec.hldxj.widget.CouponView;

import common.util.AppUtils;

import java.util.List;

public class DrawCouponDialog extends BaseDialogFragment {
    public static final int NO_FLAG2 = 0;

    public LinearLayout rootLayout;
    public LinearLayout couponContainer;
    public View drawButton;
    public List<Coupon> coupons;
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * The close icon does not exist yet; mCancelable is stored now and base onViewCreated then hides the icon.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootLayout = (LinearLayout)inflater.inflate(R.layout.dialog_draw_coupon, container, false);
        return rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Base onViewCreated sets the title from the empty default message, so it is set again below.
        super.onViewCreated(view, savedInstanceState);

        message = "领取免费学车券";
        if (titleView != null) {
            titleView.setText(message);
        } // if

        drawButton = view.findViewById(R.id.drawButton);
        drawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 立即领取优惠券
                DrawCouponDialog.this.drawCoupon();
            }
        });

        couponContainer = (LinearLayout)rootLayout.findViewById(R.id.couponContainer);
        // With no coupons, every child except the last is removed. For example, with three
        // children, removeViews(0, 2) drops indices 0 and 1 and keeps the last.
        if (AppUtils.isEmpty(this.coupons)) {
            // 如果没有优惠券信息，则不显示优惠券区域
            couponContainer.removeViews(0, couponContainer.getChildCount() - 1);
        }
        else {
            // All coupon views share one height and a 10-unit top margin, both passed through
            // AppUtils.dpToPx.
            int height = AppUtils.dpToPx(110); // 优惠券View高度
            for (Coupon coupon : this.coupons) {
                // Passing rootLayout with false gives the view layout params without attaching it;
                // addView below does the attaching.
                CouponView couponView = (CouponView)LayoutInflater.from(getContext()).inflate(R.layout.item_coupon, rootLayout, false);
                couponView.coupon = coupon;
                couponView.couponType = "toDraw"; // 可领取
                couponView.bindData(); // 绑定数据

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                params.topMargin = AppUtils.dpToPx(10); // 优惠券View之间的间隔
                // Each coupon is inserted at index 0, before earlier ones, so the list shows in
                // reverse order, ahead of any child already in the container.
                couponContainer.addView(couponView, 0, params);

                // This is set after bindData, so this background is the one shown.
                couponView.setBackgroundResource(R.mipmap.coupon_draw_bg);
            }
        } // if
    }

    // 领取优惠券
    private void drawCoupon() {
        // The request carries a freshly built Co with no values set here.
        Co co = new Co();
        HttpApi.requestAsync("/user/drawCoupon", co, new DrawCouponCallback(this));
    }

}
