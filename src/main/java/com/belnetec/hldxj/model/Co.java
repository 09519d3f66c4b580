package com.belnetec.hldxj.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import common.util.AppUtils;

import java.util.List;

public class Co extends JSONObject {
    /**
     * Null comes back, not an empty list, when AppUtils.isEmpty holds for the stored value.
     */
    public <T> List<T> getArray(String key, Class<T> clazz) {
        String jsonString = getString(key);
        if (AppUtils.isEmpty(jsonString)) return null;
        return JSON.parseArray(jsonString, clazz);
    }

    public Co set(String key, Object value) {
        super.put(key, value);
        return this;
    }
}
