/*
 * Serializable JSON model of a source, holding only a numeric id and a slug. Null fields are left
 * out of the output. Lombok supplies accessors, equality, hashing, toString and a builder.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * Equality and hashing compare only id and slug. Setters return this, so calls can be chained.
 */
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
@JsonPropertyOrder
@JsonInclude(Include.NON_NULL)
public class Source implements Serializable {
    private static final long serialVersionUID = 1L;

    @ExposedField
    @JsonProperty
    private Long id;

    @ExposedField
    @JsonProperty
    private String slug;

}
