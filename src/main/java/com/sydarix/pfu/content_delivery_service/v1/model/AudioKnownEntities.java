/*
 * Holds the entities linked to an audio, here a single audio show, as a serializable value that
 * Jackson reads and writes through the field and its chained setter. Lombok adds the builder,
 * getters and equality, plus a forced no-argument constructor, so an instance built that way has a
 * null audioShow until the setter or Jackson fills it.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * Entities enriching an audio
 *
 */
@SuperBuilder
@NoArgsConstructor(force = true)
@ToString
@EqualsAndHashCode
@Getter
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class AudioKnownEntities implements Serializable {

  /* serialVersionUID */
  private static final long serialVersionUID = 1L;

  /* audioShow: audioShow enriching an audio */
  @JsonProperty
  @ExposedField
  private AudioShowEntity audioShow;


  /**
   * Sets the audioShow field for an audio.
   *
   * @return this
   */
  @JsonProperty
  public AudioKnownEntities setAudioShow(final AudioShowEntity audioShow) {
    // Keeps the given reference as is, without copying, and a null argument clears the show.
    this.audioShow = audioShow;
    // Returning this lets setter calls chain, matching the fluent style that Accessors(chain =
    // true) sets for the class.
    return this;
  }
}
