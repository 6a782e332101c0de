/*
 * Page header made of a style and a list of menu items, which the builder can add one at a time.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;

@lombok.experimental.SuperBuilder
@lombok.Data
@lombok.experimental.Accessors(chain = true)
@com.fasterxml.jackson.annotation.JsonInclude
@JsonPropertyOrder
@EntityMarker
public class Header implements java.io.Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private HeaderStyle style;

  @JsonProperty
  @ExposedField
  @lombok.Singular("menuItems")
  private List<MenuItem> menuItems = new ArrayList<MenuItem>();

  /** Default constructor */
  public Header() {
    super();
  }

  /**
   * Assigns a fresh list instead of clearing in place, which also works when the builder supplied
   * an unmodifiable list.
   */
  public Header clearmenuItems() {
    this.menuItems = new ArrayList<MenuItem>();
    return this;
  }
}
