/*
 * Fixed set of story sub-types whose JSON form is their value string, read through fromValue and
 * written through getValue.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum StorySubTypology implements Serializable {
    COLUMN("COLUMN"),
    HUBLO("HUBLO"),
    IMMERSIVE_STORY("IMMERSIVE_STORY"),
    STORY("STORY"),
    RECIPE("RECIPE");

    private final String value;

    StorySubTypology(String value) {
        this.value = value;
    }

    /**
     * Linear, case-sensitive scan over values(); an unknown, lowercase or null text such as
     * "recipe" yields null instead of an exception.
     */
    @JsonCreator
    public static StorySubTypology fromValue(String text) {
        for (StorySubTypology b : values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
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
