/*
 * Closed list of tenants, stored and exchanged as each constant's exact name string. Jackson
 * writes it with getValue and resolves incoming text through fromValue.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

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

    private Tenant(String v) {
        value = v;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Same text as getValue, so logs match the JSON form.
        return String.valueOf(value);
    }
    
    @JsonCreator
    public static Tenant fromValue(String v) {
        for (Tenant b : Tenant.values()) {
            if (b.value.equals(v)) {
                return b;
            }
        }
        // Reached for null and for any string that differs even in case, such as "jdm", so the
        // caller gets null.
        return null;
    }
}
