/*
 * Ties each context constant to its JSON string. Jackson serializes through getValue and
 * deserializes through fromValue.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum QubContext implements Serializable {


  INFO("INFO"),
  TELE("TELE"),
  RADIO("RADIO");

  private final String value;

  QubContext(String v) {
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
  public static QubContext fromValue(String s) {
    // Scans all three values. Any other string, including lowercase "info" or null, returns null.
    for (QubContext item : QubContext.values()) {
      if (item.getValue().equals(s)) {
        return item;
      }
    }
    return null;
  }
}
