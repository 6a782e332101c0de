/*
 * Maps parental rating strings to enum constants for JSON. Each constant name replaces characters
 * such as + and - with underscores, so "13+" is _13_ and "G-Dec" is G_DEC.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum ParentalRating implements Serializable {

	_8_("8+"),

	_13_("13+"),

	_13_E("13+E"),

	_13_EL("13+EL"),

	_13_H("13+H"),

	_13_L("13+L"),

	_13_V("13+V"),

	_13_VH("13+VH"),

	_13_VL("13+VL"),

	_16_("16+"),

	_16_V("16+V"),

	_18_("18+"),

	E("E"),

	G("G"),

	G_DEC("G-Dec"),

	G2021("G2021"),

	G_("G+"),

	PG("PG");

	private final String value;

	ParentalRating(String value) {
		this.value = value;
	}

	/**
	 * Matching is exact, so "13+v" or "13 +" gives null rather than _13_V or an exception.
	 */
	@JsonCreator
	public static ParentalRating fromValue(String value) {
		for (ParentalRating rating : ParentalRating.values()) {
			if (rating.value.equals(value)) {
				return rating;
			}
		}
		return null;
	}

	@JsonValue
	public String getValue() {
		return value;
	}

	/**
	 * Returns the JSON string, for example "13+VL", not the constant name _13_VL, which name()
	 * still gives.
	 */
	@Override
	public String toString() {
		return String.valueOf(value);
	}

}
