/*
 * Fixed set of container subtypes, each carrying a string identical to its constant name; Jackson
 * writes that string through getValue and reads it back through fromValue, and toString returns
 * the same text.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum ContainerEntitySubType implements Serializable {

    COMBO("COMBO"),
    CONTAINER_PARENT("CONTAINER_PARENT"),
    HERO("HERO"),
    LIST("LIST"),
    DYNAMIC_LIST("DYNAMIC_LIST"),
    MOSAIC("MOSAIC"),
    STANDARD("STANDARD"),
    REGIONALIZED("REGIONALIZED");

    private final String value;

    ContainerEntitySubType(String value) {
        this.value = value;
    }

    /**
     * Returns null rather than throwing for null or unmatched input, so "MOSAIC" maps to MOSAIC
     * but "Mosaic" maps to null.
     */
    @JsonCreator
    public static ContainerEntitySubType fromValue(String value) {
        for (ContainerEntitySubType b : ContainerEntitySubType.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        return null;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

}
