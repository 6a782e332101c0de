/*
 * Serializable data holder for four publicity flags on a story. Lombok generates getters, setters
 * that return this for chaining, equals, hashCode, toString, a no-argument constructor and a
 * builder, and Jackson maps each field to its own JSON property.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import annotations.EntityMarker;
import annotations.ExposedField;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
@Data
@Accessors(chain = true)
@JsonInclude
@EntityMarker
@JsonPropertyOrder
public class StoryPublicityMetadata implements Serializable {

    private static final long serialVersionUID = 1l;

    /**
     * Each flag is a boxed Boolean, so an unset flag stays null instead of defaulting to false.
     */
    @JsonProperty
    @ExposedField
    private Boolean sponsored;

    @JsonProperty
    @ExposedField
    private Boolean sponsorBypass;

    @JsonProperty
    @ExposedField
    private Boolean publiReportage;

    @JsonProperty
    @ExposedField
    private Boolean noPub;
}
