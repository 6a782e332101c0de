/*
 * Fixed set of feed sub-types whose JSON form is each constant's string, which here matches its
 * name; it is written through getValue and read back through fromValue.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum FeedContainerEntitySubType implements Serializable {
  PERSONALIZED_FEED("PERSONALIZED_FEED"),
    SOURCE_FEED("SOURCE_FEED"),
    SUBJECT_PRIMARY_FEED("SUBJECT_PRIMARY_FEED"),
    SUBJECT_SECONDARY_FEED("SUBJECT_SECONDARY_FEED"),
    REGIONALIZED_FEED("REGIONALIZED_FEED");

  private final String value;

  FeedContainerEntitySubType(String value) {
  this.value = value;
  }

  /**
   * Jackson calls this when reading JSON. The match is exact and case-sensitive, and an unknown or
   * null value returns null rather than throwing.
   */
  @JsonCreator
  public static FeedContainerEntitySubType fromValue(String value) {
    for (FeedContainerEntitySubType type : FeedContainerEntitySubType.values()) {
      if (type.value.equals(value)) {
        return type;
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
    return String.valueOf(value);
  }
}
