/*
 * Maps parental-rating codes between Java constants and wire strings that differ from the constant
 * names, such as _13_VH for "13+VH" and G_ for "G+".
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * The parental rating.
 * 
 */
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

	private ParentalRating(String value) {
		this.value = value;
	}

	@JsonCreator
	public static ParentalRating fromValue(String value) {
		// Matching is on the wire string, not the constant name: fromValue("16+V") returns _16_V,
		// while "_16_V" or "g-dec" return null.
		for (ParentalRating pr : ParentalRating.values()) {
			if (pr.value.equals(value)) {
				return pr;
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
