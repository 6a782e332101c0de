/*
 * JSON model of a reference to a source entity: id, name, code, typology and slug, built on
 * EntityObject. Null fields are omitted. Id.NONE adds no type property for this class. Equality,
 * hashing and toString also include the EntityObject state.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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
 * Setters return this, so calls chain, e.g. new SourceReference().setId(1L).setSlug("x").
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@JsonPropertyOrder
@JsonInclude(Include.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
public class SourceReference extends EntityObject {
    private static final long serialVersionUID = 1L;

    @ExposedField
    @JsonProperty
    private Long id;

    @ExposedField
    @JsonProperty
    private String name;

    @ExposedField
    @JsonProperty
    private String code;

    @ExposedField
    @JsonProperty
    private EntityTypology typology;

    @ExposedField
    @JsonProperty
    private String slug;


}
