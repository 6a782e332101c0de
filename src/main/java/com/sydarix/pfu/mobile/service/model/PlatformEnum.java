/*
 * Maps each platform constant to its wire string, which Jackson writes through toString and reads
 * back through fromValue.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum PlatformEnum {
  IOSAPP("IOSAPP"),

  ANDROIDAPP("ANDROIDAPP");

  private String value;

  PlatformEnum(String value) {
    this.value = value;
  }

  @Override
  @JsonValue
  public String toString() {
    return String.valueOf(value);
  }

  @JsonCreator
  public static PlatformEnum fromValue(String text) {
    for (PlatformEnum b : PlatformEnum.values()) {
      if (String.valueOf(b.value).equals(text)) {
        return b;
      }
    }
    // Unknown text, differently cased text or null yields null rather than an exception.
    return null;
  }
}
