/*
 * Lists content subtypes, each bound to the string used in JSON, which here matches the constant's
 * name. Jackson writes a constant through getValue and reads one through fromValue. That lookup
 * scans the constants in declaration order and returns the first whose string matches exactly,
 * case included.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum SubTypology implements Serializable {

    PLAIN("PLAIN"),

    EPISODE("EPISODE"),

    TRAILER("TRAILER"),

    CLIP("CLIP"),

    EXCLUSIVE("EXCLUSIVE"),

    WEB_SERIES("WEB_SERIES"),

    CAPSULE("CAPSULE"),

    EXCLUSIVITY("EXCLUSIVITY"),

    MOVIE("MOVIE"),

    PERFORMANCE("PERFORMANCE"),

    DOCUMENTARY("DOCUMENTARY"),

    PREVIEW("PREVIEW"),

    SHOW("SHOW"),

    COMING_SOON("COMING_SOON"),

    PODCAST_BONUS("PODCAST_BONUS"),

    PODCAST_EPISODE("PODCAST_EPISODE"),

    PODCAST_TRAILER("PODCAST_TRAILER"),

    RADIO_BONUS("RADIO_BONUS"),

    RADIO_SEGMENT("RADIO_SEGMENT"),

    RADIO_TRAILER("RADIO_TRAILER"),

    RADIO_UNCUT("RADIO_UNCUT"),

    UNKNOWN("UNKNOWN"),

    SOURCE("SOURCE"),

    RECIPE("RECIPE");

    private final String value;

    SubTypology(String value) {
        this.value = value;
    }

    /**
     * An unrecognized string or a null input returns null, not UNKNOWN, because equals fails in
     * both cases. Callers must therefore handle a null subtypology.
     */
    @JsonCreator
    public static SubTypology fromValue(String value) {
        for (SubTypology enumValue : SubTypology.values()) {
            if (enumValue.value.equals(value)) {
                return enumValue;
            }
        }
        return null;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

}
