/*
 * Adds show fields to PresentationEntity's shared ones, giving the lighter form of a video show.
 * Lombok supplies accessors, chained setters, a parent-aware builder, and equality that also calls
 * the parent's. Like VideoShowEntity, it takes VideoParentSubTypology from the mobile v2 model
 * package, so both show types share that enum.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import com.sydarix.pfu.mobile.service.v2.model.VideoParentSubTypology;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** The presentation of a video show. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class VideoShowPresentationEntity extends PresentationEntity {

  private static final long serialVersionUID = 1L;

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
