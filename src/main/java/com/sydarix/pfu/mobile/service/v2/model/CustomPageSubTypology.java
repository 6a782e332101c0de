/*
 * Enumerates the two custom page sub-types, each tied to the exact string Jackson reads and
 * writes, so JSON carries "IFRAME" or "PLACEHOLDER" rather than an ordinal.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum CustomPageSubTypology implements Serializable {
	IFRAME("IFRAME"),
	PLACEHOLDER("PLACEHOLDER");

	private final String value;

	CustomPageSubTypology(String value)
	{
		this.value = value;
	}

	/**
	 * This is a linear, case-sensitive scan: unknown text or null yields null instead of throwing,
	 * so callers must check the result.
	 */
	@JsonCreator
	public static CustomPageSubTypology fromValue(String value)
	{
		for (CustomPageSubTypology b : CustomPageSubTypology.values())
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

	@Override
	public String toString()
	{
		return String.valueOf(value);
	}
}
