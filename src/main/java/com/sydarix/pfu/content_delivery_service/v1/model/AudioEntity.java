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
 * Entity representing an audio.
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
public class AudioEntity extends Entity {

  /* serialVersionUID */
  private static final long serialVersionUID = 1L;

  /* description: Audio description */
  @JsonProperty
  @ExposedField
  private String description;

  /* image: Audio image */
  @JsonProperty
  @ExposedField
  private Image image;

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

  /* episodeNumber: Audio episode number */
  @JsonProperty
  @ExposedField
  private Integer episodeNumber;

  /* seasonNumber: Audio season number */
  @JsonProperty
  @ExposedField
  private Integer seasonNumber;

  /* externalUrl: Audio external URL */
  @JsonProperty
  @ExposedField
  private String externalUrl;

  /* subTypology: Audio sub-typology */
  @JsonProperty
  @ExposedField
  private AudioSubTypology subTypology;

  /* knownEntities: Audio known Entities */
  @JsonProperty
  @ExposedField
  private AudioKnownEntities knownEntities;


  /**
   * Sets the description of the audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setDescription(final String description) {
    // Returning this lets calls chain; Lombok generates only getters here, so these hand-written
    // setters supply the chained setters. No trimming or validation is done.
    this.description = description;
    return this;
  }


  /**
   * Sets the duration of the audio in milliSeconds
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setDurationMillis(final Long durationMillis) {
    // Stored as given with no range check; 90 seconds is 90000. The boxed Long lets null mean
    // absent rather than zero.
    this.durationMillis = durationMillis;
    return this;
  }


  /**
   * Sets the embedded url of the audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setEmbeddedUrl(final String embeddedUrl) {
    this.embeddedUrl = embeddedUrl;
    return this;
  }


  /**
   * Sets the episode number of the audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setEpisodeNumber(final Integer episodeNumber) {
    // Any Integer is accepted, including null, zero or negative, and it is not checked against the
    // season number.
    this.episodeNumber = episodeNumber;
    return this;
  }


  /**
   * Sets the external url of the audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setExternalUrl(final String externalUrl) {
    this.externalUrl = externalUrl;
    return this;
  }


  /**
   * Sets the url of the audio raw file.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setFileUrl(final String fileUrl) {
    this.fileUrl = fileUrl;
    return this;
  }


  /**
   * Sets the image of the audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setImage(final Image image) {
    this.image = image;
    return this;
  }


  /**
   * Sets the knownEntities of the audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setKnownEntities(final AudioKnownEntities knownEntities) {
    // Keeps the reference passed in rather than a copy, so later changes to that object show
    // through this entity.
    this.knownEntities = knownEntities;
    return this;
  }


  /**
   * Sets the season number of the audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setSeasonNumber(final Integer seasonNumber) {
    this.seasonNumber = seasonNumber;
    return this;
  }


  /**
   * Sets the subTypology of the audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioEntity setSubTypology(final AudioSubTypology subTypology) {
    // Every field feeds Lombok's equals and hashCode, so changing one while the entity sits in a
    // hash set or map key changes its hash.
    this.subTypology = subTypology;
    return this;
  }
}
