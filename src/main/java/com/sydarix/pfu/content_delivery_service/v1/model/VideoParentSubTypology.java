/*
 * Maps each video show kind to and from its JSON string. Jackson writes getValue() on output and
 * reads through fromValue() on input, and toString() gives the same string.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** The kind of a video show. */
public enum VideoParentSubTypology implements Serializable {
  DOCUMENTARY("DOCUMENTARY"),
  MOVIE("MOVIE"),
  PERFORMANCE("PERFORMANCE"),
  SHOW("SHOW");

  private final String value;

  VideoParentSubTypology(String value) {
    this.value = value;
  }

  /** The constant with this JSON value, or null for an unknown one. */
  @JsonCreator
  public static VideoParentSubTypology fromValue(String value) {
    // values() returns a fresh array on each call. The match is exact and case-sensitive, so
    // "MOVIE" gives MOVIE, while "movie" or null falls through to null.
    for (VideoParentSubTypology constant : values()) {
      if (constant.value.equals(value)) {
        return constant;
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
    return value;
  }
}
