/*
 * Maps each presentation format to its JSON string. Jackson writes getValue and reads through
 * fromValue, so only the values in parentheses appear on the wire.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum PresentationFormatEnum implements Serializable{


  HERO("HERO"),
  MULTI("MULTI"),
  /**
   * A Java identifier cannot start with a digit, so these names get an underscore. Their values
   * keep a lowercase x, so "1X1" matches nothing.
   */
  _1X1("1x1"),
  _2X3("2x3"),
  _4X3("4x3"),
  _16X9("16x9");

  private final String value;

  PresentationFormatEnum(String v) {
    value = v;
  }

  /**
   * @return The string value
   */
  @Override
  public String toString() {
    return String.valueOf(value);
  }

  @JsonValue
  public String getValue() {
    return value;
  }

  /**
   * @return The enum instance represented by the given string value.
   */
  @JsonCreator
  public static PresentationFormatEnum fromValue(String s) {
    // A case-sensitive scan; unknown text or null returns null.
    for (PresentationFormatEnum item : PresentationFormatEnum.values()) {
      if (item.getValue().equals(s)) {
        return item;
      }
    }
    return null;
  }
}
