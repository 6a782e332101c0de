/*
 * Holds one genre as a JSON-mapped value with a numeric id, a name and a slug, on top of whatever
 * EntityObject carries.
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
 * Equality includes superclass fields, so two genres with the same id, name and slug still differ
 * if their inherited state differs; null fields are dropped from the JSON.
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
public class Genre extends EntityObject{

    private static final long serialVersionUID = 1L;

    /**
     * A Long rather than a long, so an unset id stays null and is omitted instead of being written
     * as 0.
     */
    @JsonProperty("id")
    @ExposedField
    private Long id;

    @JsonProperty("name")
    @ExposedField
    private String name;
    
    @JsonProperty("slug")
    @ExposedField
    private String slug;
}
