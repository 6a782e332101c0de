/*
 * Maps each publication platform to its JSON string. Jackson writes getValue and reads with
 * fromValue, and here every value equals its constant name.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum PublicationPlatform implements Serializable {


  WEB("WEB"),
  IOS("IOS"),
  ANDROID("ANDROID"),
  TV_OS("TV_OS"),
  ANDROID_TV("ANDROID_TV"),
  ROKU("ROKU"),
  LG("LG"),
  SAMSUNG("SAMSUNG");

  private final String value;

  PublicationPlatform(String v) {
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
  public static PublicationPlatform fromValue(String s) {
    // Exact, case-sensitive match, so "ios" or null gives null rather than IOS or an exception.
    // Callers must handle that.
    for (PublicationPlatform item : PublicationPlatform.values()) {
      if (item.getValue().equals(s)) {
        return item;
      }
    }
    return null;
  }
}
