/*
 * Fixed set of page subtypologies whose JSON form is the value string, read back through fromValue
 * and written through getValue.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * subTypology possible values
 */
public enum PageSubTypology implements Serializable {

	CATCH_UP("CATCH_UP"),

	EVENT("EVENT"),

	GENRE("GENRE"),

	HOME("HOME"),

	SPECIAL("SPECIAL"),

	THEME("THEME");

	private final String value;

	PageSubTypology(String value) {
		this.value = value;
	}

	@JsonCreator
	public static PageSubTypology fromValue(String value) {
		for (PageSubTypology typology : PageSubTypology.values()) {
			if (typology.value.equals(value)) {
				return typology;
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
