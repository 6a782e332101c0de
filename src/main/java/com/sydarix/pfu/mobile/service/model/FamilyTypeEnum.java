/*
 * Maps the four family types to their JSON strings: toString supplies the serialized value, and
 * fromValue turns an incoming string back into a constant.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum FamilyTypeEnum {

    
    TELE("TELE"),
        RADIO("RADIO"),
        MUSIQUE("MUSIQUE"),
        UNIVERSEL("UNIVERSEL");
    

    private String value;

    FamilyTypeEnum(String v) {
        this.value = v;
    }

    @Override
    @JsonValue
    public String toString() {
        return String.valueOf(value);
    }

    @JsonCreator
    public static FamilyTypeEnum fromValue(String v) {
        for (FamilyTypeEnum b : FamilyTypeEnum.values()) {
            if (String.valueOf(b.value).equals(v)) {
                return b;
            }
        }
        // Unmatched, differently cased or null input yields null rather than an exception, so
        // "tele" gives null.
        return null;
    }
}
