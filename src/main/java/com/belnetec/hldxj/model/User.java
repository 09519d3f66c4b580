/*
 * Holds a user record with ID, mobile, name, balance, recommend code and two timestamps; fastjson
 * writes and reads both timestamps in the pattern given on each field.
 */
package com.belnetec.hldxj.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class User {
    /**
     * This annotation is what makes fastjson apply the pattern named in the trailing comment;
     * without it fastjson would use its default Date handling.
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date createTime;//用户注册时间,格式yyyy-MM-dd HH:mm:ss,
    private Long id; //用户ID,
    private String mobile; //用户手机号,
    /**
     * Boxed Integer, so an unset balance is null and must be checked before arithmetic.
     */
    private Integer money; //余额
    private String recommendCode; //推荐码
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date updateTime;//用户信息修改时间,格式yyyy-MM-dd HH:mm:ss,
    private String username; //用户名称

    public Date getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getMoney() {
        return money;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public User setCreateTime(Date createTime) {
        this.createTime = createTime;
        return this;
    }

    public User setId(Long id) {
        this.id = id;
        return this;
    }

    public User setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * Unlike the other setters, setMoney and setRecommendCode return void, so they cannot sit
     * inside a chain of setter calls and must be called as separate statements.
     */
    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public User setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public User setUsername(String username) {
        this.username = username;
        return this;
    }
}
