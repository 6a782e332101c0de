/*
 * Lists media kinds, each paired with a string equal to its constant name. Jackson writes that
 * string through getValue and turns it back into a constant through fromValue.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum MediaTypeEnum implements Serializable {
	ARTICLE("ARTICLE"), EPISODE("EPISODE"), FEED("FEED"), PODCAST("PODCAST"), PODCAST_EPISODE(
			"PODCAST_EPISODE"), SHOW("SHOW"), VIDEO("VIDEO"), VIDEO_PARENT_SHOW(
					"VIDEO_PARENT_SHOW"), VIDEO_PARENT_DOCUMENTARY(
							"VIDEO_PARENT_DOCUMENTARY"), VIDEO_PARENT_MOVIE("VIDEO_PARENT_MOVIE"), VIDEO_PARENT_PERFORMANCE(
									"VIDEO_PARENT_PERFORMANCE"), DOSSIER("DOSSIER"), RECETTE("RECETTE");
	private final String value;

	MediaTypeEnum(String v) {
		value = v;
	}

	@JsonValue
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return String.valueOf(value);
	}

	/**
	 * Scans all constants with a case-sensitive match: "VIDEO" gives VIDEO, while "video", an
	 * unknown name or null gives null rather than an exception, so callers must handle null.
	 */
	@JsonCreator
	public static MediaTypeEnum fromValue(String v) {
		for (MediaTypeEnum b : MediaTypeEnum.values()) {
			if (String.valueOf(b.value).equals(v)) {
				return b;
			}
		}
		return null;
	}
}
