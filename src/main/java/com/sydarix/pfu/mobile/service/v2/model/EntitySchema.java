/*
 * Defines three schema constants, each serialized by Jackson as its own name string through
 * getValue and parsed back by fromValue.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum EntitySchema implements Serializable {
	PRESENTATION("PRESENTATION"),
	ENTITY("ENTITY"),
    REFERENCE("REFERENCE");

	private final String value;

	EntitySchema(String value)
	{
		this.value = value;
	}

	/**
	 * Returns null for any text that matches no constant, including null and lower-case forms, so
	 * callers must check the result.
	 */
	@JsonCreator
	public static EntitySchema fromValue(String value)
	{
		for (EntitySchema b : EntitySchema.values())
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
