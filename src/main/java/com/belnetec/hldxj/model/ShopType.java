/*
 * Four string constants, each spelled the same as its own identifier.
 */
package com.belnetec.hldxj.model;

public class ShopType {
    public static final String CAR_BEAUTY_SHOP = "CAR_BEAUTY_SHOP";
    public static final String NEW_CAR_SHOP = "NEW_CAR_SHOP";
    public static final String OLD_CAR_SHOP = "OLD_CAR_SHOP";
    public static final String CAR_FIX_SHOP = "CAR_FIX_SHOP";
}
