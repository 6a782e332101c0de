/*
 * Maps each audio kind to and from its JSON string. Jackson writes getValue() on output and reads
 * through fromValue() on input, and toString() gives the same string.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** The kind of an audio. */
public enum AudioSubTypology implements Serializable {
  PODCAST_BONUS("PODCAST_BONUS"),
  PODCAST_EPISODE("PODCAST_EPISODE"),
  PODCAST_TRAILER("PODCAST_TRAILER"),
  RADIO_BONUS("RADIO_BONUS"),
  RADIO_SEGMENT("RADIO_SEGMENT"),
  RADIO_TRAILER("RADIO_TRAILER"),
  RADIO_UNCUT("RADIO_UNCUT"),
  /**
   * Only the exact string "UNKNOWN" maps to this constant. Any other unrecognized string makes
   * fromValue return null, not UNKNOWN.
   */
  UNKNOWN("UNKNOWN");

  private final String value;

  AudioSubTypology(String value) {
    this.value = value;
  }

  /** The constant with this JSON value, or null for an unknown one. */
  @JsonCreator
  public static AudioSubTypology fromValue(String value) {
    for (AudioSubTypology constant : values()) {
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
