/*
 * Lists the brands that can own a content, each constant carrying a wire string equal to its name.
 * Jackson writes a constant through getValue and reads one through fromValue, so an owner string
 * outside this list reaches callers as a null field.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** The brand that owns a content. */
public enum ContentOwner implements Serializable {
    TVA("TVA"),
    VRAI("VRAI"),
    RADIO("RADIO"),
    INFO("INFO"),
    LIVRE("LIVRE"),
    JDM("JDM"),
    JDQ("JDQ"),
    TVAN("TVAN"),
    TVAPLUS("TVAPLUS"),
    TVAS("TVAS"),
    CLUB_ILLICO("CLUB_ILLICO"),
    COUP_DE_POUCE("COUP_DE_POUCE"),
    ;

    private final String value;

    ContentOwner(String v) {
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
    public static ContentOwner fromValue(String v) {
        // Example: "TVA" returns TVA on the first comparison; "tva" or "TVA " match nothing and
        // return null.
        var values = ContentOwner.values();
        for (var c: values) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        return null;
    }
}
