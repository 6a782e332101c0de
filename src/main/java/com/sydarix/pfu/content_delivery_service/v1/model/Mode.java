/*
 * Closed set of mode values, at present only EXPLORE, which Jackson converts to and from its
 * string form through getValue and fromValue.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * mode possible values
 */
public enum Mode implements Serializable {

	EXPLORE("EXPLORE");

	private final String value;

	Mode(String value) {
		this.value = value;
	}

	/**
	 * Matching is exact and case-sensitive, so "explore" gives null rather than an exception, and
	 * a null input also gives null.
	 */
	@JsonCreator
	public static Mode fromValue(String value) {
		for (Mode mode : Mode.values()) {
			if (mode.value.equals(value)) {
				return mode;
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
