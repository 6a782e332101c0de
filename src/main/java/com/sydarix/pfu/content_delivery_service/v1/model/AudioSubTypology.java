/*
 * Fixed set of audio item kinds covering podcast and radio variants plus UNKNOWN, serialized by
 * Jackson as the value string and parsed through fromValue.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum AudioSubTypology implements Serializable {
    PODCAST_BONUS("PODCAST_BONUS"),
    PODCAST_EPISODE("PODCAST_EPISODE"),
    PODCAST_TRAILER("PODCAST_TRAILER"),
    RADIO_BONUS("RADIO_BONUS"),
    RADIO_SEGMENT("RADIO_SEGMENT"),
    RADIO_TRAILER("RADIO_TRAILER"),
    RADIO_UNCUT("RADIO_UNCUT"),
    /**
     * UNKNOWN is only produced when the input string is exactly "UNKNOWN"; other unmatched strings
     * do not fall back to it.
     */
    UNKNOWN("UNKNOWN")
    ;

    private final String value;

    AudioSubTypology(String v) {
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
     * Linear, case-sensitive match over all constants; any unmatched or null input yields null
     * rather than UNKNOWN or an exception.
     */
    @JsonCreator
    public static AudioSubTypology fromValue(String v) {
        var values = AudioSubTypology.values();
        for (var c: values) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
