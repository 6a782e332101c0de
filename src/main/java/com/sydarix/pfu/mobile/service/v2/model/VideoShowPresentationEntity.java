/*
 * Adds three exposed fields to the presentation model; Lombok generates chained setters, a builder
 * that also accepts the parent's fields, and an equality check that compares the parent's fields
 * plus these three.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** The presentation of a video show. */
@Data
@SuperBuilder
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class VideoShowPresentationEntity extends PresentationEntity {

  private static final long serialVersionUID = 1L;

  /**
   * Typed as the VideoParentSubTypology enum here, while the search VideoShow result keeps its
   * subTypology as a plain string.
   */
  @JsonProperty
  @ExposedField
  private VideoParentSubTypology subTypology;

  @JsonProperty
  @ExposedField
  private Image showCaseImage;

  @JsonProperty
  @ExposedField
  private String externalUrl;
}
