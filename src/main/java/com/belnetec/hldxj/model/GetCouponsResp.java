/*
 * Groups two named single coupons with a separate list of coupons in one object; setters return
 * this for chaining.
 */
package com.belnetec.hldxj.model;

import java.util.List;

public class GetCouponsResp {
    private Coupon appFreeAccDriveCoupon;
    private Coupon appFreeAccExamCoupon;
    /**
     * The list is stored and returned as the same reference, so changes made through the getter
     * show up here, and it is null until set.
     */
    private List<Coupon> coupons;

    public Coupon getAppFreeAccDriveCoupon() {
        return appFreeAccDriveCoupon;
    }

    public Coupon getAppFreeAccExamCoupon() {
        return appFreeAccExamCoupon;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public GetCouponsResp setAppFreeAccDriveCoupon(Coupon appFreeAccDriveCoupon) {
        this.appFreeAccDriveCoupon = appFreeAccDriveCoupon;
        return this;
    }

    public GetCouponsResp setAppFreeAccExamCoupon(Coupon appFreeAccExamCoupon) {
        this.appFreeAccExamCoupon = appFreeAccExamCoupon;
        return this;
    }

    public GetCouponsResp setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        return this;
    }
}
