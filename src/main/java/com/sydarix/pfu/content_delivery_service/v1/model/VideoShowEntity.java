/*
 * Describes a whole show as a full entity. Descriptive fields such as genres, cast, rating and
 * images sit directly on it, while the entities it links to travel in the nested KnownEntities
 * block. Its subTypology uses the VideoParentSubTypology imported from the mobile v2 model
 * package, not the same-named enum in this package, so values must be of that type. The outer
 * class has a builder chained to Entity's. The nested block has no builder and is filled through
 * chained setters.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import com.sydarix.pfu.mobile.service.v2.model.VideoParentSubTypology;
import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** Entity representing a video show: its seasons, cast and related contents. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class VideoShowEntity extends Entity {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private List<String> genres;

  @JsonProperty
  @ExposedField
  private CastDetailsEntity cast;

  @JsonProperty
  @ExposedField
  private ParentalRating parentalRating;

  @JsonProperty
  @ExposedField
  private Long duration;

  @JsonProperty
  @ExposedField
  private String releaseYear;

  @JsonProperty
  @ExposedField
  private Image showCaseImage;

  @JsonProperty
  @ExposedField
  private Image image;

  @JsonProperty
  @ExposedField
  private VideoParentSubTypology subTypology;

  @JsonProperty
  @ExposedField
  private String externalUrl;

  @JsonProperty
  @ExposedField
  private Boolean stc;

  @JsonProperty
  @ExposedField
  private String description;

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
    private ContainerEntity seasons;

    @JsonProperty
    @ExposedField
    private ContainerEntity relatedVideos;

    /**
     * These are plain references rather than full entities, so only the fields that
     * ReferenceEntity defines are sent for each one.
     */
    @JsonProperty
    @ExposedField
    private List<ReferenceEntity> relatedEntities;

    /**
     * This is a presentation-level video. VideoEntity in turn embeds a full VideoShowEntity, so
     * the two types refer to each other.
     */
    @JsonProperty
    @ExposedField
    private VideoPresentationEntity mainVideo;
  }
}
