/*
 * Holds the display data for an item as a Jackson-serialized model on top of BaseEntity: labels,
 * slugs, a description, a tag, two images, and horizontal and vertical video previews. Lombok
 * generates getters, setters that return the instance for chaining, the no-argument constructor
 * Jackson needs, and a SuperBuilder so subclass builders can also set these fields. Equality and
 * toString also include BaseEntity's state.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * With no value, JsonInclude keeps null fields in the output. With Id.NAME, Jackson writes a
 * logical type name next to the fields and reads it back to choose the class.
 */
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({})
@JsonPropertyOrder
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@Accessors(chain = true)
@NoArgsConstructor
@SuperBuilder
public class PresentationEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;
    @JsonProperty
    @ExposedField
    private String label;
    @JsonProperty
    @ExposedField
    private String secondaryLabel;
    @JsonProperty
    @ExposedField
    private String tertiaryLabel;
    @JsonProperty
    @ExposedField
    private String secondarySlug;
    @JsonProperty
    @ExposedField
    private String tertiarySlug;
    @JsonProperty
    @ExposedField
    private String description;
    @JsonProperty
    @ExposedField
    private String displayableTag;
    @JsonProperty
    @ExposedField
    private Image mainImage;
    @JsonProperty
    @ExposedField
    private Image subImage;
    @JsonProperty
    @ExposedField
    private VideoPresentationEntity videoPreviewHorizontal;
    @JsonProperty
    @ExposedField
    private VideoPresentationEntity videoPreviewVertical;
    @JsonProperty
    @ExposedField
    private String richLabel;
}
