/*
 * Wraps one list in a public data field that also has chained accessors.
 */
package com.belnetec.hldxj.model;

import java.util.List;

public class ListCarAdResp {
    public List<CarAd> data;

    public List<CarAd> getData() {
        return data;
    }

    public ListCarAdResp setData(List<CarAd> data) {
        this.data = data;
        return this;
    }
}
