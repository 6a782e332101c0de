/*
 * Flat set of optional strings describing how locked content is shown and how a user can unlock it
 * or get help. Every field is an independent String that nothing here validates, and under the
 * default JsonInclude all of them are written, as null when unset. It has no builder, so callers
 * chain setters after the no-argument constructor.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

/** The texts and links shown for a locked content. */
@Data
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class PermissionDetails implements Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String lockTitle;

  /**
   * A plain String rather than an Image, so it carries no credit, crop box or crops.
   */
  @JsonProperty
  @ExposedField
  private String lockImage;

  @JsonProperty
  @ExposedField
  private String lockMessage;

  @JsonProperty
  @ExposedField
  private String unlockMessage;

  @JsonProperty
  @ExposedField
  private String unlockLink;

  @JsonProperty
  @ExposedField
  private String helpText;

  @JsonProperty
  @ExposedField
  private String helpLink;

  @JsonProperty
  @ExposedField
  private String helpMessage;

  @JsonProperty
  @ExposedField
  private String userStatusText;

  @JsonProperty
  @ExposedField
  private String userStatusMessageLink;

  @JsonProperty
  @ExposedField
  private String userStatusMessage;

  @JsonProperty
  @ExposedField
  private String multiDeviceWarningMessage;
}
