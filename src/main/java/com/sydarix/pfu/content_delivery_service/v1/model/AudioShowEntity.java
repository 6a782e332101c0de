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

/** An audio show (radio show or podcast). */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class AudioShowEntity extends Entity {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String description;

  @JsonProperty
  @ExposedField
  private Image image;

  @JsonProperty
  @ExposedField
  private String externalUrl;

  @JsonProperty
  @ExposedField
  private AudioShowSubTypology subTypology;

  @JsonProperty
  @ExposedField
  private KnownEntities knownEntities;

  /** The seasons and related audios sent along with the show. */
  @Data
  @NoArgsConstructor
  @Accessors(chain = true)
  @JsonInclude
  @JsonPropertyOrder
  public static class KnownEntities implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    @ExposedField
    private ContainerEntity seasons;

    @JsonProperty
    @ExposedField
    private ContainerEntity relatedAudios;
  }
}
