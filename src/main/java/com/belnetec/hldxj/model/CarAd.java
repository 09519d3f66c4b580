/*
 * A plain holder for one car ad, filled from JSON. Its setters return this so calls chain, as in
 * new CarAd().setId(7L).setTitle(title).
 */
package com.belnetec.hldxj.model;

import java.util.List;

/**
 * Car ad of a shop. imageList holds image URLs; rows show the first one.
 */
public class CarAd {
    /**
     * A Long, so it stays null when the JSON gives no id.
     */
    private Long id;
    private String title;
    private String intro;
    private List<String> imageList;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public CarAd setId(Long id) {
        this.id = id;
        return this;
    }

    public CarAd setTitle(String title) {
        this.title = title;
        return this;
    }

    public CarAd setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    /**
     * Keeps the given list itself, so later changes to that list show through getImageList.
     */
    public CarAd setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }
}
