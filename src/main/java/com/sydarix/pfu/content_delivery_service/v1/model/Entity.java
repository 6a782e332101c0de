/*
 * Extends BaseEntity with the fields every full entity shares: name, next, personalization flag,
 * associated references, administrative regions, recommendation metadata and a Metadata object.
 * Subclasses such as StoryEntity and ChannelEntity add their own fields, and their equals,
 * hashCode and toString call up into this class.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** A full entity: its name, next content, associated entities and metadata. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class Entity extends BaseEntity {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String name;

  @JsonProperty
  @ExposedField
  private String next;

  @JsonProperty
  @ExposedField
  private Boolean personalized;

  /**
   * Holds ReferenceEntity links rather than full entities, so related content is named only by id,
   * slug and typology.
   */
  @JsonProperty
  @ExposedField
  private List<ReferenceEntity> associatedEntities;

  @JsonProperty
  @ExposedField
  private List<Integer> administrativeRegions;

  /**
   * Values are untyped: Jackson reads nested objects into maps and arrays into lists, so callers
   * must cast.
   */
  @JsonProperty
  @ExposedField
  private List<Map<String, Object>> recommendationMetadata;

  @JsonProperty
  @ExposedField
  private Metadata metadata;
}
