/*
 * Describes one shop record with contact details, text, a type string and two timestamps; every
 * setter returns this, so a full record can be built in a single chained expression.
 */
package com.belnetec.hldxj.model;

import java.util.Date;

public class CarShop {
    private String address;
    /**
     * Neither Date field has a JSON format annotation, unlike the timestamps in Coupon and User,
     * and the getters hand back the stored Date itself, so a caller that mutates it changes this
     * object.
     */
    private Date gmtCreate;
    private Date gmtUpdate;
    private Long id;
    private String image;
    private String intro;
    private String name;
    private String phone;
    /**
     * Any string is accepted here; nothing in the setter limits it to the ShopType constants.
     */
    private String type;

    public String getAddress() {
        return address;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public Date getGmtUpdate() {
        return gmtUpdate;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getType() {
        return type;
    }

    public CarShop setAddress(String address) {
        this.address = address;
        return this;
    }

    public CarShop setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
        return this;
    }

    public CarShop setGmtUpdate(Date gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
        return this;
    }

    public CarShop setId(Long id) {
        this.id = id;
        return this;
    }

    public CarShop setImage(String image) {
        this.image = image;
        return this;
    }

    public CarShop setIntro(String intro) {
        this.intro = intro;
        return this;
    }

    public CarShop setName(String name) {
        this.name = name;
        return this;
    }

    public CarShop setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public CarShop setType(String type) {
        this.type = type;
        return this;
    }
}
