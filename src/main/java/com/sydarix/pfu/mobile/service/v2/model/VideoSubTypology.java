/*
 * Defines the video sub-typologies, each carrying a string value that Jackson writes as its JSON
 * form and reads back through fromValue.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * Gets or Sets videoSubTypology.
 */
public enum VideoSubTypology implements Serializable {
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
    
    EDITORIAL("EDITORIAL"),
    
    INTERVIEW("INTERVIEW"),
    
    SEGMENT("SEGMENT"),
    
    COMING_SOON("COMING_SOON");
    

    private final String value;

    VideoSubTypology(String value) {
        this.value = value;
    }

    /**
     * Jackson serializes each constant as this string instead of its enum name.
     */
    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Scans the constants in declaration order, matching case-sensitively; an unknown or null
     * input returns null rather than throwing, so "episode" yields null while "EPISODE" yields
     * EPISODE.
     */
    @JsonCreator
    public static VideoSubTypology fromValue(String value) {
        for (VideoSubTypology b : VideoSubTypology.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        return null;
    }
}
