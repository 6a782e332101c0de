/*
 * Points to a content by numeric id, secondary string id, slug and EntityTypology, plus a
 * recommendation id, without carrying the content itself; Entity and MenuItem hold it as a link.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/** A reference to a content: its ids, slug and typology. The base of every entity. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class ReferenceEntity implements Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private Long id;

  @JsonProperty
  @ExposedField
  private String secondaryId;

  @JsonProperty
  @ExposedField
  private String slug;

  /**
   * Read through EntityTypology.fromValue, so an unknown typology string leaves this null rather
   * than failing.
   */
  @JsonProperty
  @ExposedField
  private EntityTypology typology;

  @JsonProperty
  @ExposedField
  private String recommendationId;
}
