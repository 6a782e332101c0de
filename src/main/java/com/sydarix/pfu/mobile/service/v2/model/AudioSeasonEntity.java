/*
 * Describes one audio season as a full entity. Its number, description and episode container sit
 * directly on it, not in a nested known-entities block as in VideoSeasonEntity. Lombok supplies
 * accessors, chained setters, a builder chained to Entity's, and equality that also calls the
 * parent's.
 */
package com.sydarix.pfu.mobile.service.v2.model;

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

/** A season of an audio show, with its episodes. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class AudioSeasonEntity extends Entity {
  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private Long seasonNumber;

  @JsonProperty
  @ExposedField
  private String description;

  @JsonProperty
  @ExposedField
  private ContainerEntity relatedAudios;
}
