/*
 * Holds a single shared string constant for a register type value.
 */
package com.belnetec.hldxj.model;

public class Const {
    public static final String REGISTER_TYPE_GROUP = "groupRegister";
}
