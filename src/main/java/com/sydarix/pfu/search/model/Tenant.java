/*
 * Lists tenants with their JSON strings, which equal the constant names; Jackson writes getValue
 * and reads through fromValue.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum Tenant implements Serializable {

    JDM("JDM"),

    JDQ("JDQ"),

    QUB("QUB"),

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
     * The lookup is exact and case-sensitive. An unknown or null string yields null rather than an
     * exception, so a tenant field may deserialize as null.
     */
    @JsonCreator
    public static Tenant fromValue(String value) {
        for (Tenant enumValue : Tenant.values()) {
            if (enumValue.value.equals(value)) {
                return enumValue;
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
