/*
 * Fixed set of story subtypes whose JSON form is each constant's string. Jackson writes it through
 * getValue and reads it back through fromValue.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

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

    private StorySubTypology(String v) {
        value = v;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
    
    @JsonCreator
    public static StorySubTypology fromValue(String v) {
        for (StorySubTypology b : StorySubTypology.values()) {
            if (b.value.equals(v)) {
                return b;
            }
        }
        // An unknown input yields null rather than an exception, so callers must check the result.
        return null;
    }
}
