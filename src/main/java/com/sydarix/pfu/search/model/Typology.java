/*
 * Enumerates the search typologies; each constant carries a value identical to its name, which
 * Jackson writes through getValue and toString returns.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** The typologies a search can be restricted to. */
public enum Typology implements Serializable {
    CHANNEL("CHANNEL"),
    VIDEO("VIDEO"),
    VIDEO_SHOW("VIDEO_SHOW"),
    FEED("FEED"),
    STORY("STORY"),
    AUDIO("AUDIO"),
    AUDIO_SHOW("AUDIO_SHOW"),
    BOOK_VARIANT("BOOK_VARIANT"),
    CUSTOM_PAGE("CUSTOM_PAGE");

    private final String value;

    Typology(String value) {
        this.value = value;
    }

    /**
     * Jackson writes this string in place of the constant's name.
     */
    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
