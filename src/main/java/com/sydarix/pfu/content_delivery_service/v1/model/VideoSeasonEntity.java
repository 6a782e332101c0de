/*
 * Describes one season as a full entity: its number sits beside the inherited Entity fields, and
 * its videos sit in a nested KnownEntities block. The outer class builds through a builder chained
 * to Entity's. The nested block is filled through its no-arg constructor and chained setters, and
 * both classes compare by all their fields.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** Entity representing a season of a video show. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class VideoSeasonEntity extends Entity {

  private static final long serialVersionUID = 1L;

  /**
   * This is a Long, while VideoEntity holds seasonNumber as an Integer.
   */
  @JsonProperty
  @ExposedField
  private Long seasonNumber;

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
    private ContainerEntity relatedVideos;
  }
}
