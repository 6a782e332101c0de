/*
 * Extends Entity with a list of MenuItem objects, each naming its title, target reference and
 * style. Equality, hash code and toString include the Entity fields, and the builder sets
 * inherited fields too.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** Entity representing a menu and its items. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class MenuEntity extends Entity {

  private static final long serialVersionUID = 1L;

  /**
   * Jackson keeps the JSON array order, so items stay in the order sent.
   */
  @JsonProperty
  @ExposedField
  private List<MenuItem> menuItems;
}
