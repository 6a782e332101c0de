/*
 * Lists twenty-five typology constants spanning audio, video, link, page and widget kinds among
 * others. Jackson reads and writes each one as its exact name string.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum EntityTypology implements Serializable {
	AUDIO("AUDIO"),
    AUDIO_SEASON("AUDIO_SEASON"),
    AUDIO_STREAM("AUDIO_STREAM"),
    AUDIO_SHOW("AUDIO_SHOW"),
    AUDIO_SHOW_RADIO_SCHEDULE("AUDIO_SHOW_RADIO_SCHEDULE"),
    BOOK_VARIANT("BOOK_VARIANT"),
    RADIO_BLOCK("RADIO_BLOCK"),
    CHANNEL("CHANNEL"),
    LINK("LINK"),
    EXTERNAL_LINK("EXTERNAL_LINK"),
    PAGE("PAGE"),
    POSTER("POSTER"),
    STORY("STORY"),
    VIDEO("VIDEO"),
    VIDEO_SEASON("VIDEO_SEASON"),
    VIDEO_SHOW("VIDEO_SHOW"),
    VIDEO_PARENT("VIDEO_PARENT"),
    VIDEO_STREAM("VIDEO_STREAM"),
    CAROUSEL("CAROUSEL"),
    FEED("FEED"),
    CUSTOM_PAGE("CUSTOM_PAGE"),
    CONTEST("CONTEST"),
    WIDGET("WIDGET"),
    TOPIC("TOPIC"),
    RECIPE("RECIPE");

	private final String value;

	EntityTypology(String value)
	{
		this.value = value;
	}

	/**
	 * Each call walks all twenty-five constants in declaration order. Because the strings are
	 * distinct, at most one matches; anything else, null included, gives null.
	 */
	@JsonCreator
	public static EntityTypology fromValue(String value)
	{
		for (EntityTypology b : EntityTypology.values())
		{
			if (b.value.equals(value))
			{
				return b;
			}
		}
		return null;
	}

	@JsonValue
	public String getValue()
	{
		return value;
	}

	/**
	 * Returns the same string as getValue, so logs and JSON show identical text.
	 */
	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
