/*
 * Lists the feed sub-typologies, each carrying a string that Jackson reads and writes in place of
 * the constant; every string here equals its constant's name.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

public enum FeedSubTypology implements Serializable {

  SOURCE("SOURCE"),
  PRIMARY_CATEGORY("PRIMARY_CATEGORY"),
  SECONDARY_CATEGORY("SECONDARY_CATEGORY"),
  PERSONALIZED("PERSONALIZED"),
  STANDARD("STANDARD"),
  REGIONALIZED("REGIONALIZED")
  ;

  private final String value;
    private FeedSubTypology(String value) {
      this.value = value;
  }

  /**
   * Matching is exact and case-sensitive: "SOURCE" gives SOURCE, while "source", an unknown string
   * or null gives null rather than an exception, so readers must handle a null sub-typology.
   */
  @JsonCreator
  public static FeedSubTypology fromValue(String text) {
      for (FeedSubTypology b : FeedSubTypology.values()) {
          if (b.value.equals(text)) {
            return b;
          }
      }
      return null;
  }

  @JsonValue
  public String getValue() {
      return this.value;
  }

  @Override
  public String toString() {
      return String.valueOf(value);
  }

  }
