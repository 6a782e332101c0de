/*
 * Models a live video stream as a plain data holder; every field is exposed and written to JSON
 * even when null, since the bare @JsonInclude keeps its default of always including.
 */
package com.sydarix.pfu.mobile.service.v2.model;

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

/** A live video stream: its player reference, channel and schedule. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
public class VideoStreamEntity extends Entity {
  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private ChannelEntity channel;

  @JsonProperty
  @ExposedField
  private String referenceId;

  /**
   * Keys and values are carried as the strings given; nothing in this class checks or fills them.
   */
  @JsonProperty
  @ExposedField
  private Map<String, String> vamContext;

  @JsonProperty
  @ExposedField
  private String daiAssetKey;

  /**
   * A null schedule and an empty one stay distinct and serialize as null and [] respectively.
   */
  @JsonProperty
  @ExposedField
  private List<TvChannelSchedule> schedule;

  @JsonProperty
  @ExposedField
  private String genre;

  @JsonProperty
  @ExposedField
  private Image image;
}
