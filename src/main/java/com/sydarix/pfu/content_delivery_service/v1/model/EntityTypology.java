/*
 * Names the kinds of content an entity can be, each constant carrying a wire string equal to its
 * name. ReferenceEntity and SourceReference hold one; Jackson reads it through fromValue and
 * writes it through getValue, so an unrecognised typology arrives as a null field and does not
 * fail the whole document.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** The typology of an entity, as the service names it. */
public enum EntityTypology implements Serializable {
    /**
     * Wire strings must stay unique: fromValue returns the first constant whose string matches, in
     * declaration order.
     */
    AUDIO("AUDIO"),
    AUDIO_SEASON("AUDIO_SEASON"),
    AUDIO_STREAM("AUDIO_STREAM"),
    AUDIO_SHOW("AUDIO_SHOW"),
    AUDIO_SHOW_RADIO_SCHEDULE("AUDIO_SHOW_RADIO_SCHEDULE"),
    BOOK_VARIANT("BOOK_VARIANT"),
    RADIO_BLOCK("RADIO_BLOCK"),
    CHANNEL("CHANNEL"),
    LINK("LINK"),
    EXTERNAL_LINK("EXTERNAL_LINK"),
    PAGE("PAGE"),
    POSTER("POSTER"),
    STORY("STORY"),
    VIDEO("VIDEO"),
    VIDEO_SEASON("VIDEO_SEASON"),
    VIDEO_SHOW("VIDEO_SHOW"),
    VIDEO_PARENT("VIDEO_PARENT"),
    VIDEO_STREAM("VIDEO_STREAM"),
    CAROUSEL("CAROUSEL"),
    FEED("FEED"),
    CUSTOM_PAGE("CUSTOM_PAGE"),
    CONTEST("CONTEST"),
    WIDGET("WIDGET"),
    TOPIC("TOPIC"),
    RECIPE("RECIPE"),
    ;

    private final String value;

    EntityTypology(String v) {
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
    public static EntityTypology fromValue(String v) {
        // Example: "VIDEO_SHOW" returns VIDEO_SHOW on the sixteenth comparison; "video_show"
        // returns null.
        var values = EntityTypology.values();
        for (var c: values) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
