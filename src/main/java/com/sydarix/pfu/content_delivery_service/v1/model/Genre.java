/*
 * Serializable genre record of numeric id, name and slug, with generated accessors, chained
 * setters, equality and a builder; each field is marked exposed and mapped to JSON.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

@lombok.experimental.SuperBuilder
@lombok.Data
@lombok.experimental.Accessors(chain = true)
@com.fasterxml.jackson.annotation.JsonInclude
@JsonPropertyOrder
public class Genre implements java.io.Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private Long id;

  @JsonProperty
  @ExposedField
  private String name;

  @JsonProperty
  @ExposedField
  private String slug;

  /** Default constructor */
  public Genre() {
    // Kept for Jackson, since the builder adds its own constructor.
    super();
  }

}
