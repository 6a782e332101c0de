/*
 * Holds one director name and an ordered list of cast member names, and VideoParentEntity
 * references it through its cast field. With JsonInclude at its default, Jackson writes both
 * fields even when they are null.
 */
package com.sydarix.pfu.mobile.service.v2.model;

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

/** The director and cast of a show. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class CastDetailsEntity implements Serializable {
  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private String director;

  @JsonProperty
  @ExposedField
  private List<String> castMembers;
}
