/*
 * Carries an error as a numeric code plus a message for JSON exchange, built through Lombok's
 * builder, chained setters or no-argument constructor, with the BaseObject fields included in
 * equality and toString.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import javax.validation.constraints.NotNull;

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
public class ErrorMessage extends BaseObject {

        /**
         * Starts null, so a no-argument instance breaks the NotNull rule until it is set; the rule
         * is checked only when bean validation runs.
         */
        @ExposedField
        @NotNull()
    @JsonProperty
                    private Integer code = null;
        @ExposedField
        @NotNull()
    @JsonProperty
                    private String message = null;

            
}
