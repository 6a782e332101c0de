/*
 * Adds feed-specific data to PresentationEntity: a sub-typology, a source string and a header
 * style, all mapped to JSON by name. Lombok generates chained setters and a builder that also
 * covers the superclass. It also generates equals, hashCode and toString that include the
 * inherited fields.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * NON_NULL leaves any unset field out of the JSON, so a feed built without a header style is
 * written with no headerStyle key; Id.NONE writes no type marker.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE, include = JsonTypeInfo.As.PROPERTY)
@JsonPropertyOrder
@SuperBuilder
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@NoArgsConstructor
@ToString(callSuper = true)
public class FeedPresentationEntity extends PresentationEntity {
    private static final long serialVersionUID = 1L;

    @JsonProperty("subTypology")
    @ExposedField
    private FeedSubTypology subTypology;

    @JsonProperty("feedSource")
    @ExposedField
    private String feedSource;

    @JsonProperty("headerStyle")
    @ExposedField
    private HeaderStyle headerStyle;
}
