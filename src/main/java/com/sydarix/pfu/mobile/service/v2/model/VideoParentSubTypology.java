/*
 * Enum whose JSON form is its value string, which for every constant here equals its name.
 * toString returns that same string.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/**
 * Gets or Sets videoParentSubTypology.
 */
public enum VideoParentSubTypology implements Serializable {
  DOCUMENTARY("DOCUMENTARY"),
  MOVIE("MOVIE"),
  PERFORMANCE("PERFORMANCE"),
  SHOW("SHOW");

  private final String value;

  VideoParentSubTypology(String value) {
    this.value = value;
  }

  /**
   * JsonValue makes Jackson write this string in place of the constant's name.
   */
  @JsonValue
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
