/*
 * Presentation form of a story with only the headline, update time, subtypology, outward link and
 * category map from StoryEntity, plus hasMainVideo, which StoryEntity lacks. The two types extend
 * different parents, so these fields are copied between them, not inherited.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import annotations.ExposedField;
import org.threeten.bp.Instant;
import java.util.List;
import java.util.Map;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** The presentation of a story. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class StoryPresentationEntity extends PresentationEntity {
  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String headline;

  @JsonProperty
  @ExposedField
  private Instant lastUpdateDate;

  @JsonProperty
  @ExposedField
  private StorySubTypology subTypology;

  @JsonProperty
  @ExposedField
  private String externalUrl;

  @JsonProperty
  @ExposedField
  private Map<String, List<String>> categories;

  /**
   * Boxed Boolean with three states: true, false, or null when unknown. Callers must check for
   * null before unboxing.
   */
  @JsonProperty
  @ExposedField
  private Boolean hasMainVideo;
}
