/*
 * Maps each audio show kind to and from its JSON string. Jackson writes getValue() on output and
 * reads through fromValue() on input, and toString() gives the same string.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** The kind of an audio show. */
public enum AudioShowSubTypology implements Serializable {
  RADIO("RADIO"),
  PODCAST("PODCAST"),
  VIRTUAL_RADIO("VIRTUAL_RADIO");

  private final String value;

  AudioShowSubTypology(String value) {
    this.value = value;
  }

  /** The constant with this JSON value, or null for an unknown one. */
  @JsonCreator
  public static AudioShowSubTypology fromValue(String value) {
    for (AudioShowSubTypology constant : values()) {
      // The match is exact and case-sensitive: "PODCAST" gives PODCAST, while "podcast" or null
      // gives null.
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
