/*
 * Fixed set of audio show kinds that Jackson writes as their value string and reads back through
 * fromValue; toString returns the same string as getValue.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum AudioShowSubTypology implements Serializable {
    RADIO("RADIO"),
    PODCAST("PODCAST"),
    VIRTUAL_RADIO("VIRTUAL_RADIO")
    ;

    private final String value;

    AudioShowSubTypology(String v) {
        this.value = v;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Scans every constant for a case-sensitive exact match, so "RADIO" maps to RADIO, while
     * "radio", an unknown string or null all return null instead of throwing.
     */
    @JsonCreator
    public static AudioShowSubTypology fromValue(String v) {
        var values = AudioShowSubTypology.values();
        for (var c: values) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
