/*
 * A LinearLayout card that shows one Coupon's title, description, amount with unit, and expiry
 * date, on a background that depends on whether the coupon was used. bindData draws only after
 * onFinishInflate has found the four text views and a coupon has been assigned. A caller therefore
 * sets the public coupon field and then calls bindData; inflation also calls it once.
 */
package com.belnetec.hldxj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnetec.hldxj.R;
import com.belnetec.hldxj.model.Coupon;

import common.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CouponView extends LinearLayout {
    public boolean inflated;
    public TextView titleView;
    public TextView descView;
    public TextView amountView;
    public TextView expireView;
    public Coupon coupon;

    public String couponType; // mine

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindData() {
        // If either piece is missing this does nothing, so a call before inflation is harmless,
        // and onFinishInflate binds any coupon that was set earlier.
        if (inflated && coupon != null) {
            titleView.setText(coupon.getTitle());
            descView.setText(coupon.getDesc());

            if (AppUtils.isTrue(coupon.getUsed())) {
                setBackgroundResource(R.mipmap.coupon_used_bg);
            } else {
                setBackgroundResource(R.mipmap.coupon_bg);
            }
            if ("mine".equals(couponType)) {
                // The "mine" type gets a right padding of 65 dp, converted to pixels; other types
                // keep the current padding.
                int width = AppUtils.dpToPx(65);
                setPadding(getPaddingLeft(), getPaddingTop(), width, getPaddingBottom());
            }

            amountView.setText(AppUtils.formatNumber(coupon.getAmount()) + " " + coupon.getAmountUnit());
            if (coupon.getGmtExpire() == null) {
                // INVISIBLE, unlike GONE, keeps the expiry view's space in the layout.
                expireView.setVisibility(INVISIBLE);
            } else {
                expireView.setVisibility(VISIBLE);
                // The expiry is formatted as year-month-day with a zero-padded month and day,
                // after a fixed label.
                expireView.setText("有效期至：" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(coupon.getGmtExpire()));
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.coupon_title);
        descView = findViewById(R.id.coupon_desc);
        amountView = findViewById(R.id.coupon_amount);
        expireView = findViewById(R.id.coupon_expire);
        inflated = true;
        bindData();
    }
}
