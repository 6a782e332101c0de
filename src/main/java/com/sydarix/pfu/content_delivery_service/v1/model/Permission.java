/*
 * Carries a content's permission as its id, a list of group strings and a teaserMode flag, with
 * Lombok accessors, chained setters and a builder. Nothing here checks group membership; the
 * fields are transferred as they are.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** The permission that guards a content: its id, the groups allowed and teaser mode. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class Permission implements Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private List<String> groups;

  @JsonProperty
  @ExposedField
  private String id;

  /**
   * Boxed Boolean, so an absent flag is null, which differs from false.
   */
  @JsonProperty
  @ExposedField
  private Boolean teaserMode;
}
