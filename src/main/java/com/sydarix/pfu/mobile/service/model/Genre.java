/*
 * Holds a genre's identifier, name and slug for JSON exchange, extending BaseObject with
 * Lombok-generated chained accessors, a builder, and equality that includes the parent fields.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import annotations.typed.TypeParameterTarget;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
public class Genre extends BaseObject {

        /**
         * A boxed Long, so a genre without an id holds null and, because JsonInclude keeps nulls,
         * is written as null rather than 0.
         */
        @ExposedField
    @JsonProperty
            private Long id = null;
// Nom du genre
        @ExposedField
        @JsonProperty
            private String name = null;
        @ExposedField
    @JsonProperty
                private String slug = null;

            
}
