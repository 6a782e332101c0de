/*
 * Presentation data for a feed, adding a sub-typology, a source string and a header style to the
 * fields inherited from PresentationEntity. Equality, hash code and toString include the inherited
 * fields, and setters return the object so calls can be chained.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

@lombok.experimental.SuperBuilder
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
@lombok.ToString(callSuper = true)
@lombok.experimental.Accessors(chain = true)
@com.fasterxml.jackson.annotation.JsonInclude
@com.fasterxml.jackson.annotation.JsonTypeInfo(use = com.fasterxml.jackson.annotation.JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
public class FeedPresentationEntity extends PresentationEntity {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private FeedSubTypology subTypology;

  @JsonProperty
  @ExposedField
  private String feedSource;

  @JsonProperty
  @ExposedField
  private HeaderStyle headerStyle;

  /** Default constructor */
  public FeedPresentationEntity() {
    // Declared explicitly because the builder adds its own constructor, which would otherwise
    // leave Jackson no no-argument one.
    super();
  }

}
