package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * Entity representing audio data.
 *
 */
@SuperBuilder
@NoArgsConstructor(force = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Getter
@Accessors(chain = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
@JsonInclude
public class AudioPresentationEntity extends PresentationEntity {

  /* serialVersionUID */
  private static final long serialVersionUID = 1L;

  /* fileUrl: Audio file URL */
  @JsonProperty
  @ExposedField
  private String fileUrl;

  /* durationMillis: Audio duration */
  @JsonProperty
  @ExposedField
  private Long durationMillis;

  /* embeddedUrl: Audio embedded URL */
  @JsonProperty
  @ExposedField
  private String embeddedUrl;

  /* subTypology: Audio subTypology */
  @JsonProperty
  @ExposedField
  private AudioSubTypology subTypology;

  /* episodeNumber: Audio episode Number */
  @JsonProperty
  @ExposedField
  private Integer episodeNumber;

  /* externalUrl: Audio external Url */
  @JsonProperty
  @ExposedField
  private String externalUrl;


  /**
   * Sets the duration of the audio in milliSeconds.
   *
   * @return the presentation with duration
   */
  @JsonProperty
  public AudioPresentationEntity setDurationMillis(final Long durationMillis) {
    // Milliseconds with no range check; two minutes is 120000. Null leaves the duration absent
    // rather than zero.
    this.durationMillis = durationMillis;
    return this;
  }


  /**
   * Sets the embedded url of the audio.
   *
   * @return the presentation with embedded url
   */
  @JsonProperty
  public AudioPresentationEntity setEmbeddedUrl(final String embeddedUrl) {
    this.embeddedUrl = embeddedUrl;
    return this;
  }


  /**
   * Sets the episode number of the audio.
   *
   * @return the presentation with episode number
   */
  @JsonProperty
  public AudioPresentationEntity setEpisodeNumber(final Integer episodeNumber) {
    // Any Integer, null included, is stored unchanged; unlike AudioEntity this class holds no
    // season number.
    this.episodeNumber = episodeNumber;
    return this;
  }


  /**
   * Sets the external url of the audio.
   *
   * @return the presentation with external url
   */
  @JsonProperty
  public AudioPresentationEntity setExternalUrl(final String externalUrl) {
    this.externalUrl = externalUrl;
    return this;
  }


  /**
   * Sets the fileUrl of the audio.
   *
   * @return the presentation with file Url
   */
  @JsonProperty
  public AudioPresentationEntity setFileUrl(final String fileUrl) {
    // Fields feed equals and hashCode together with the superclass state, so mutating an instance
    // held in a hash set breaks its lookup.
    this.fileUrl = fileUrl;
    return this;
  }


  /**
   * Sets the subTypology of the audio.
   *
   * @return the presentation with sub typology
   */
  @JsonProperty
  public AudioPresentationEntity setSubTypology(final AudioSubTypology subTypology) {
    // Returns this so setters chain; Lombok adds getters but no setters to this class.
    this.subTypology = subTypology;
    return this;
  }
}
