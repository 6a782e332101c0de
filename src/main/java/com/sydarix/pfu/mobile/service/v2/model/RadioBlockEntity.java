/*
 * Entity subtype bundling a radio block's full-length audio, its segments and the AudioShowEntity
 * it belongs to. All three are optional references, and Jackson writes the segments list in the
 * order it was given.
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

/** A radio block: the uncut audio, its segments and its show. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class RadioBlockEntity extends Entity {
  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private AudioPresentationEntity uncutAudio;

  /**
   * Segments have the same AudioPresentationEntity type as uncutAudio, so code written for one
   * handles the other.
   */
  @JsonProperty
  @ExposedField
  private List<AudioPresentationEntity> segments;

  @JsonProperty
  @ExposedField
  private AudioShowEntity audioShow;
}
