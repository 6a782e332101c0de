/*
 * Holds an entity's ad slot as a standalone serializable bean with no builder, so it is built
 * through the no-arg constructor and setters that return this. Equality covers its four fields,
 * and Jackson writes every property, nulls included.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/** The ad slot of an entity: its sizes per device and its targeting context. */
@Data
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class Advertisement implements Serializable {

  private static final long serialVersionUID = 1L;

  /** Where the ad goes relative to the entity's list. */
  public static enum PositionEnum { BEFORE, INSIDE, AFTER, NONE }

  @JsonProperty
  @ExposedField
  private PositionEnum position;

  @JsonProperty
  @ExposedField
  private List<String> mobileSizes;

  @JsonProperty
  @ExposedField
  private List<String> tabletSizes;

  @JsonProperty
  @ExposedField
  private Map<String, String> context;
}
