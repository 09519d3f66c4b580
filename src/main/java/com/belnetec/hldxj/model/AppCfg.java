/*
 * Holds two Boolean flags and an image URL in a mutable bean whose setters return this, allowing
 * chained calls; SignInResp carries one of these.
 */
package com.belnetec.hldxj.model;

public class AppCfg {
    private String accDrivePriceImgUrl;
    /**
     * Boxed Boolean, so each flag has three states, and code that unboxes an unset flag gets a
     * NullPointerException.
     */
    private Boolean showAccDriveCoupon;
    private Boolean showAccExamCoupon;

    public String getAccDrivePriceImgUrl() {
        return accDrivePriceImgUrl;
    }

    public Boolean getShowAccDriveCoupon() {
        return showAccDriveCoupon;
    }

    public Boolean getShowAccExamCoupon() {
        return showAccExamCoupon;
    }

    public AppCfg setAccDrivePriceImgUrl(String accDrivePriceImgUrl) {
        this.accDrivePriceImgUrl = accDrivePriceImgUrl;
        return this;
    }

    public AppCfg setShowAccDriveCoupon(Boolean showAccDriveCoupon) {
        this.showAccDriveCoupon = showAccDriveCoupon;
        return this;
    }

    public AppCfg setShowAccExamCoupon(Boolean showAccExamCoupon) {
        this.showAccExamCoupon = showAccExamCoupon;
        return this;
    }
}
