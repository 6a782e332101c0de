/*
 * Lists every video kind with its JSON string and converts both ways. Jackson writes getValue() on
 * output and calls fromValue() on input, and toString() returns the same string, so logs match the
 * wire form.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** The kind of a video. */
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
    COMING_SOON("COMING_SOON"),
    /**
     * The trailing comma before this semicolon is legal Java, so a new constant can be added above
     * without touching the line before it.
     */
    ;

    private final String value;

    VideoSubTypology(String v) {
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
     * Exact, case-sensitive match on the wire value. An unknown or null string returns null rather
     * than throwing, so callers must handle null.
     */
    @JsonCreator
    public static VideoSubTypology fromValue(String v) {
        var values = VideoSubTypology.values();
        for (var c: values) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
