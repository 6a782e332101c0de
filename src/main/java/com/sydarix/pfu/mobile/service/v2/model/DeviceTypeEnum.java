/*
 * Lists the device kinds as constants whose JSON form is their own string value, written by
 * getValue and parsed back by fromValue.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum DeviceTypeEnum implements Serializable {
	MOBILE("MOBILE"),
    TV("TV"),
    CAR("CAR");

	private final String value;

	DeviceTypeEnum(String value)
	{
		this.value = value;
	}

	/**
	 * Only an exact match counts, so "mobile" or null comes back as null rather than throwing.
	 */
	@JsonCreator
	public static DeviceTypeEnum fromValue(String value)
	{
		for (DeviceTypeEnum b : DeviceTypeEnum.values())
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
