/*
 * Lists the subscription families a subscriber can belong to. Each constant carries a string equal
 * to its own name, which getValue writes to JSON and fromValue reads back.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * Cette énumération précise les abonnements auxquels appartient un abonné
 */
public enum FamilyTypeEnum implements Serializable {
	
	INFO("INFO"),
	
	LIVRE("LIVRE"),
	
	RADIO("RADIO"),
	
	TELE("TELE"),
	
	UNIVERSEL("UNIVERSEL"),
	
	VIDEO("VIDEO"),
	
	VRAI("VRAI"),
	
	JDQ("JDQ"),
	
	JDM("JDM"),
	
	TVAN("TVAN"),
	
	TVAPLUS("TVAPLUS"),
	
	TVAS("TVAS"),
	
	CLUB_ILLICO("CLUB_ILLICO");
	
    private final String value;

    private FamilyTypeEnum(String value) {
        this.value = value;
    }

    /**
     * Jackson calls this to read a family by exact, case-sensitive match, so "TVAS" gives TVAS
     * while "tvas", null or an unknown string gives null instead of an error.
     */
    @JsonCreator
    public static FamilyTypeEnum fromValue(String value) {
        for (FamilyTypeEnum e : FamilyTypeEnum.values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

	@JsonValue
	public String getValue() {
		return value;
	}

}
