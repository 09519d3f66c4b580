/*
 * Models one coupon with an amount, its unit, a code, text fields, three timestamps and a used
 * flag; fastjson annotations fix how the timestamps are written and read, and every setter returns
 * this for chaining. GetCouponsResp groups these objects.
 */
package com.belnetec.hldxj.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class Coupon {
    /**
     * Stored as a boxed Integer apart from its unit string, so the number alone does not say what
     * it counts, and it is null until set.
     */
    private Integer amount;
    private String amountUnit;
    private String code;
    private String desc;
    /**
     * The pattern makes fastjson write and read this field as a four-digit year, two-digit month
     * and day, and a 24-hour time down to seconds, with no zone or milliseconds.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date gmtCreate;
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date gmtExpire;
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date gmtUpdate;
    private Long id;
    private String title;
    private String type;
    /**
     * Boxed Boolean, so an unset coupon has null here rather than false, and unboxing it directly
     * would throw.
     */
    private Boolean used;

    public Integer getAmount() {
        return amount;
    }

    public String getAmountUnit() {
        return amountUnit;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public Date getGmtExpire() {
        return gmtExpire;
    }

    public Date getGmtUpdate() {
        return gmtUpdate;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public Boolean getUsed() {
        return used;
    }

    public Coupon setAmount(Integer amount) {
        this.amount = amount;
        return this;
    }

    public Coupon setAmountUnit(String amountUnit) {
        this.amountUnit = amountUnit;
        return this;
    }

    public Coupon setCode(String code) {
        this.code = code;
        return this;
    }

    public Coupon setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public Coupon setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
        return this;
    }

    public Coupon setGmtExpire(Date gmtExpire) {
        this.gmtExpire = gmtExpire;
        return this;
    }

    public Coupon setGmtUpdate(Date gmtUpdate) {
        this.gmtUpdate = gmtUpdate;
        return this;
    }

    public Coupon setId(Long id) {
        this.id = id;
        return this;
    }

    public Coupon setTitle(String title) {
        this.title = title;
        return this;
    }

    public Coupon setType(String type) {
        this.type = type;
        return this;
    }

    public Coupon setUsed(Boolean used) {
        this.used = used;
        return this;
    }
}
