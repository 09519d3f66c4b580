/*
 * Gathers a token, a user, app configuration and an isNew flag into one object; setters return
 * this for chaining.
 */
package com.belnetec.hldxj.model;

public class SignInResp {
    private AppCfg appCfg;
    /**
     * Exposed through getNew and setNew, so the JavaBean property name is new, not isNew; the
     * boxed value may be null.
     */
    private Boolean isNew;
    private String token;
    private User user;

    public AppCfg getAppCfg() {
        return appCfg;
    }

    public Boolean getNew() {
        return isNew;
    }

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }

    public SignInResp setAppCfg(AppCfg appCfg) {
        this.appCfg = appCfg;
        return this;
    }

    public SignInResp setNew(Boolean aNew) {
        isNew = aNew;
        return this;
    }

    public SignInResp setToken(String token) {
        this.token = token;
        return this;
    }

    public SignInResp setUser(User user) {
        this.user = user;
        return this;
    }
}
