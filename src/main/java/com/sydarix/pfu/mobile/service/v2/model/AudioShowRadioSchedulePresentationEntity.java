/*
 * Adds a start and an end to PresentationEntity's shared fields for one slot in a radio stream's
 * schedule, which AudioStreamEntity holds as a list. Lombok supplies accessors, chained setters, a
 * parent-aware builder, and equality that also calls the parent's.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import annotations.ExposedField;
import org.threeten.bp.Instant;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** A show in a radio stream's schedule, with its start and end. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class AudioShowRadioSchedulePresentationEntity extends PresentationEntity {
  private static final long serialVersionUID = 1L;

  /**
   * An Instant is an absolute point on the timeline, with no zone to convert.
   */
  @JsonProperty
  @ExposedField
  private Instant startDate;

  @JsonProperty
  @ExposedField
  private Instant endDate;
}
