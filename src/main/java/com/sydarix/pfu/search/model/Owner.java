/*
 * Lists the owners a search filter accepts; each constant's value string equals its name, and both
 * toString and JSON output use that value.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** The content owners a search can be restricted to. */
public enum Owner implements Serializable {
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
    CLUB_ILLICO("CLUB_ILLICO");

    private final String value;

    Owner(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // String.valueOf would print "null" for a null value, but every constant passes a literal.
        return String.valueOf(value);
    }
}
