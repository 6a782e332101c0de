/*
 * Fixed set of feed sub-types, each carrying a string equal to its constant name that Jackson uses
 * as its JSON form in both directions.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

public enum FeedSubTypology implements java.io.Serializable {

  SOURCE("SOURCE"),

  PRIMARY_CATEGORY("PRIMARY_CATEGORY"),

  SECONDARY_CATEGORY("SECONDARY_CATEGORY"),

  PERSONALIZED("PERSONALIZED"),

  STANDARD("STANDARD"),

  REGIONALIZED("REGIONALIZED");

  private final String value;

  FeedSubTypology(String value) {
    this.value = value;
  }

  @com.fasterxml.jackson.annotation.JsonCreator
  public static FeedSubTypology fromValue(String text) {
    for (FeedSubTypology b : FeedSubTypology.values()) {
      if (b.value.equals(text)) {
        return b;
      }
    }
    return null;
  }

  @com.fasterxml.jackson.annotation.JsonValue
  public String getValue() {
    return this.value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
