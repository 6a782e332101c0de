/*
 * Enumerates content owners as constants whose string equals their own name, so Jackson serializes
 * each as that string via getValue and parses it via fromValue, and toString prints the same text.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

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
    COUP_DE_POUCE("COUP_DE_POUCE");

    private final String value;

    ContentOwner(String value) {
        this.value = value;
    }

    /**
     * Exact, case-sensitive match over all constants; null or unknown text yields null, so a
     * missing or misspelled owner becomes a null field rather than an error.
     */
    @JsonCreator
    public static ContentOwner fromValue(String value) {
        for (ContentOwner b : ContentOwner.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        return null;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
