/*
 * Entity subtype with the full data of a video parent: channel, rating, seasons, trailer, images,
 * cast, genres, subtypology, main video, related content and description. Seasons and related
 * videos are ContainerEntity values, while relatedEntities is a flat list of ReferenceEntity
 * pointers, so related items arrive in both shapes. VideoEntity refers back to this type through
 * its videoParent field.
 */
package com.sydarix.pfu.mobile.service.v2.model;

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

/** A video parent (series, movie, documentary): its seasons, cast, trailer and related content. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class VideoParentEntity extends Entity {
  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private ChannelEntity channel;

  @JsonProperty
  @ExposedField
  private ParentalRating parentalRating;

  @JsonProperty
  @ExposedField
  private ContainerEntity seasons;

  @JsonProperty
  @ExposedField
  private VideoPresentationEntity trailer;

  @JsonProperty
  @ExposedField
  private Image showCaseImage;

  /**
   * Milliseconds as a boxed Long, so a two-hour movie is 7,200,000 and null means absent.
   */
  @JsonProperty
  @ExposedField
  private Long durationMillis;

  @JsonProperty
  @ExposedField
  private String releaseYear;

  @JsonProperty
  @ExposedField
  private CastDetailsEntity cast;

  @JsonProperty
  @ExposedField
  private List<String> genres;

  @JsonProperty
  @ExposedField
  private VideoParentSubTypology subTypology;

  /**
   * Like trailer, this uses the lighter VideoPresentationEntity rather than a full VideoEntity.
   */
  @JsonProperty
  @ExposedField
  private VideoPresentationEntity mainVideo;

  @JsonProperty
  @ExposedField
  private ContainerEntity relatedVideos;

  @JsonProperty
  @ExposedField
  private List<ReferenceEntity> relatedEntities;

  @JsonProperty
  @ExposedField
  private String externalUrl;

  @JsonProperty
  @ExposedField
  private Boolean stc;

  @JsonProperty
  @ExposedField
  private Image image;

  @JsonProperty
  @ExposedField
  private String description;
}
