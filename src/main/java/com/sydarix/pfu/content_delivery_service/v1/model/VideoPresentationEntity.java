/*
 * Adds playback fields to PresentationEntity's shared ones, giving the lighter form of a video
 * that the KnownEntities blocks of VideoEntity and VideoShowEntity embed. Lombok builds accessors,
 * chained setters, a parent-aware builder, and equality that also calls the parent's.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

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

/** The presentation of a video: its file, duration and typology. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class VideoPresentationEntity extends PresentationEntity {

  private static final long serialVersionUID = 1L;

  /**
   * This is an Integer, whereas VideoEntity keeps episodeNumber as a String, so copying between
   * the two needs a conversion.
   */
  @JsonProperty
  @ExposedField
  private Integer episodeNumber;

  @JsonProperty
  @ExposedField
  private String url;

  @JsonProperty
  @ExposedField
  private String externalUrl;

  @JsonProperty
  @ExposedField
  private String referenceId;

  @JsonProperty
  @ExposedField
  private Long durationMillis;

  @JsonProperty
  @ExposedField
  private Boolean offlineEnabled;

  @JsonProperty
  @ExposedField
  private VideoSubTypology subTypology;
}
