/*
 * Fixed set of tenant codes mapped to and from their JSON string through fromValue and getValue,
 * with toString giving the same string.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum Tenant implements Serializable {
    QUB("QUB"),
    JDM("JDM"),
    JDQ("JDQ"),
    TVAN("TVAN"),
    TVAPLUS("TVAPLUS"),
    TVAS("TVAS"),
    CLUB_ILLICO("CLUB_ILLICO"),
    COUP_DE_POUCE("COUP_DE_POUCE");

    private final String value;

    Tenant(String value) {
        this.value = value;
    }

    /**
     * Returns the constant whose value equals text exactly; a null or mismatched text like "tvan"
     * returns null rather than throwing.
     */
    @JsonCreator
    public static Tenant fromValue(String text) {
        for (Tenant b : values()) {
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
