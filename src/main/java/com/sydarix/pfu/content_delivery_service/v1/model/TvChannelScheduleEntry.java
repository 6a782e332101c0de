/*
 * Holds one schedule slot as a flat, standalone serializable record. It extends no model base, so
 * its builder, equals and hashCode cover only the fields declared here. Setters return this for
 * chaining, and Jackson writes every property, nulls included, under its field name.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;
import java.util.List;

import org.threeten.bp.LocalDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** One entry of a TV channel schedule: the episode and series it shows. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class TvChannelScheduleEntry implements Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private Boolean webLive;

  /**
   * A LocalDateTime carries no zone or offset, so the start and end mean whatever zone the
   * producer used.
   */
  @JsonProperty
  @ExposedField
  private LocalDateTime dateStart;

  @JsonProperty
  @ExposedField
  private LocalDateTime dateEnd;

  @JsonProperty
  @ExposedField
  private String episodeTitle;

  @JsonProperty
  @ExposedField
  private String episodeNumber;

  @JsonProperty
  @ExposedField
  private String seasonNumber;

  @JsonProperty
  @ExposedField
  private String serieTitle;

  @JsonProperty
  @ExposedField
  private String seriesSlug;

  @JsonProperty
  @ExposedField
  private Image seriesImage;

  @JsonProperty
  @ExposedField
  private Image seriesSourceLogo;

  @JsonProperty
  @ExposedField
  private List<String> genres;
}
