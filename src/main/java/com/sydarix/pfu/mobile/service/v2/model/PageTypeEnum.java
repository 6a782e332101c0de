/*
 * Pairs each page type with its wire string; Jackson writes getValue() and reads through
 * fromValue.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * The page type.<br>
 * It could be HOMEPAGE / SEARCH_SUGGESTIONS / LATEST_VIDEOS.
 * 
 */
public enum PageTypeEnum implements Serializable {
	HOMEPAGE("HOMEPAGE"),
	SEARCH_SUGGESTIONS("SEARCH_SUGGESTIONS"),
	LATEST_VIDEOS("LATEST_VIDEOS");

	private final String value;

	private PageTypeEnum(String value) {
		this.value = value;
	}

	@JsonCreator
	public static PageTypeEnum fromValue(String value) {
		// Exact, case-sensitive String.equals match; null never matches.
		for (PageTypeEnum pte : PageTypeEnum.values()) {
			if (pte.value.equals(value)) {
				return pte;
			}
		}
		// Unknown input yields null rather than an exception, so a deserialized field can end up
		// null.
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
