/*
 * Groups a content's Interest objects into primary and secondary lists for JSON transfer, with
 * Lombok accessors, chained setters and a builder. Either list can be null, and @JsonInclude with
 * no value writes it as null rather than omitting it.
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

/** The primary and secondary interests of a content. */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class Interests implements Serializable {

  private static final long serialVersionUID = 1L;

  @JsonProperty
  @ExposedField
  private List<Interest> primaries;

  @JsonProperty
  @ExposedField
  private List<Interest> secondaries;
}
