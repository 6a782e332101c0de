/*
 * Maps each page sub-typology to the string Jackson reads and writes, which here equals the
 * constant's name.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum PageSubTypology implements Serializable {
	CATCH_UP("CATCH_UP"),
	EVENT("EVENT"),
	HOME("HOME"),
	GENRE("GENRE"),
	SPECIAL("SPECIAL"),
	THEME("THEME");

	private final String value;

	private PageSubTypology(String value) {
		this.value = value;
	}

	@JsonCreator
	public static PageSubTypology fromValue(String value) {
		// Linear exact-match scan; case matters, so fromValue("home") and fromValue(null) both
		// fall through to null.
		for (PageSubTypology b : PageSubTypology.values()) {
			if (b.value.equals(value)) {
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
