/*
 * Converts presentation format names to enum constants and back for JSON: Jackson writes each
 * constant as its string value and reads strings through fromValue, which returns null when
 * nothing matches.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum PresentationFormatEnum implements Serializable {	HERO(
				"HERO" 
				),
	MULTI(
				"MULTI" 
				),
	/**
	 * A Java name cannot start with a digit, so the constant carries an underscore while its JSON
	 * value stays "1x1".
	 */
	_1X1(
				"1x1" 
				),
	_2X3(
				"2x3" 
				),
	_4X3(
				"4x3" 
				),
	_16X9(
				"16x9" 
				);
	
 private final String value;

 PresentationFormatEnum(String value) {
        this.value = value;
 }

 @JsonCreator
  public static PresentationFormatEnum fromValue(String s) {
        // Matching is exact and case-sensitive, so "16X9" or null finds no constant.
        for (PresentationFormatEnum format : values()) {
            if (format.value.equals(s)) {
                return format;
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
  		return String.valueOf(this.value);
  }
}
