/*
 * Adds a poster's subtitle, call-to-action flag and text, linked presentation and last update time
 * to the PresentationEntity fields. Equality and toString include the inherited fields.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import org.threeten.bp.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** The presentation of a poster: its call to action and linked content. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class PosterPresentationEntity extends PresentationEntity {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String subTitle;

  @JsonProperty
  @ExposedField
  private Boolean callToActionEnabled;

  @JsonProperty
  @ExposedField
  private String callToActionText;

  /**
   * Nests a full presentation, so equality, toString and Jackson walk into it; the chain must end
   * and not loop back to this poster.
   */
  @JsonProperty
  @ExposedField
  private PresentationEntity linkedPresentationEntity;

  /**
   * Uses the ThreeTen backport Instant from org.threeten.bp, not java.time.Instant.
   */
  @JsonProperty
  @ExposedField
  private Instant lastUpdateDate;
}
