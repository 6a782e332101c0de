/*
 * Extends BaseImage with a credit, four Long fields and a list of crops that are themselves Image
 * objects, so images nest recursively; equality and toString include the BaseImage fields.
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

/** An image with its credit, its crop box and its crops in other ratios. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class Image extends BaseImage {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String credit;

  /**
   * Boxed Longs, so an absent value stays null rather than becoming zero.
   */
  @JsonProperty
  @ExposedField
  private Long x;

  @JsonProperty
  @ExposedField
  private Long y;

  @JsonProperty
  @ExposedField
  private Long w;

  @JsonProperty
  @ExposedField
  private Long h;

  /**
   * Crops must form a tree, not a cycle, since toString, equals, hashCode and Jackson all walk the
   * nesting.
   */
  @JsonProperty
  @ExposedField
  private List<Image> crops;
}
