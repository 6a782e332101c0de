/*
 * Maps each image format to the exact string used in JSON. Jackson writes a constant through
 * getValue and reads one back through fromValue.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum SourceImageFormat implements Serializable {
    INVERSE("INVERSE"),
    COLOR("COLOR"),
    CIRCLE("CIRCLE"),
    WHITE("WHITE"),
    BLACK("BLACK");

    private final String value;

    SourceImageFormat(String value) {
        this.value = value;
    }

    @JsonCreator
    public static SourceImageFormat fromValue(String value) {
        // Stays null when nothing matches, so an unknown or null string gives null rather than an
        // error. Matching is case-sensitive: "color" yields null, "COLOR" yields COLOR.
        SourceImageFormat imageFormat = null;
        for (SourceImageFormat imgFormat : SourceImageFormat.values()) {
            if (imgFormat.value.equals(value)) {
                imageFormat = imgFormat;
                break;
            }
        }
        return imageFormat;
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
