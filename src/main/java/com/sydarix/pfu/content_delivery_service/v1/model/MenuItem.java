/*
 * Links a menu title to the content it opens, through a ReferenceEntity, and to a MenuEntityStyle,
 * so a MenuEntity's items carry display data and a target without embedding the full target
 * entity.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** An item of a header menu: its title, the entity it opens and its style. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class MenuItem implements Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String title;

  @JsonProperty
  @ExposedField
  private ReferenceEntity entity;

  @JsonProperty
  @ExposedField
  private MenuEntityStyle style;
}
