/*
 * Pairs an image URL with a title; each setter returns this, so both can be set in one chained
 * expression.
 */
package com.belnetec.hldxj.model;

public class CarImg {
    private String imgUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public CarImg setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public CarImg setTitle(String title) {
        this.title = title;
        return this;
    }
}
