/*
 * Carries a playable video as a full entity, with its own fields here and the rest inherited from
 * Entity. A nested KnownEntities block embeds the channel, the show and the next video, so a
 * client gets them in one payload. The outer class has a builder chained to Entity's.
 * KnownEntities has no builder and is filled through its no-arg constructor and chained setters.
 * Equality also calls Entity's equals, and the nested block takes part through its own generated
 * equals.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** Entity representing a video: its episode, stream references and known entities. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class VideoEntity extends Entity {

  private static final long serialVersionUID = 1L;

  /**
   * This is a String, while seasonNumber below is an Integer, so episode labels that are not
   * numbers still fit.
   */
  @JsonProperty
  @ExposedField
  private String episodeNumber;

  @JsonProperty
  @ExposedField
  private Integer seasonNumber;

  @JsonProperty
  @ExposedField
  private ParentalRating parentalRating;

  @JsonProperty
  @ExposedField
  private String referenceId;

  @JsonProperty
  @ExposedField
  private Long durationMillis;

  @JsonProperty
  @ExposedField
  private VideoSubTypology subTypology;

  @JsonProperty
  @ExposedField
  private Map<String, String> vamContext;

  @JsonProperty
  @ExposedField
  private String genre;

  @JsonProperty
  @ExposedField
  private String assetId;

  @JsonProperty
  @ExposedField
  private String releaseYear;

  @JsonProperty
  @ExposedField
  private String externalUrl;

  @JsonProperty
  @ExposedField
  private Boolean offlineEnabled;

  @JsonProperty
  @ExposedField
  private Boolean stc;

  @JsonProperty
  @ExposedField
  private String videoId;

  @JsonProperty
  @ExposedField
  private String longDescription;

  @JsonProperty
  @ExposedField
  private Image thumbnailImage;

  @JsonProperty
  @ExposedField
  private KnownEntities knownEntities;

  /** The entities this one links to, sent along with it. */
  @Data
  @NoArgsConstructor
  @Accessors(chain = true)
  @JsonInclude
  @JsonPropertyOrder
  public static class KnownEntities implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    @ExposedField
    private ChannelEntity channel;

    @JsonProperty
    @ExposedField
    private VideoShowEntity videoShow;

    /**
     * This is a presentation rather than a full entity, so only the lighter presentation fields of
     * the next video are sent.
     */
    @JsonProperty
    @ExposedField
    private VideoPresentationEntity nextVideo;
  }
}
