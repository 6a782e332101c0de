/*
 * Describes a link to an outside destination with a title, a description, a url and an optional
 * image, on top of the Content fields it extends. Lombok generates chained setters and a builder
 * that covers the parent fields, and the bare JsonInclude keeps null fields in the JSON output.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import javax.validation.Valid;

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
public class ExternalLink extends Content {

    /**
     * Titre
     */
        @ExposedField
    @JsonProperty
                private String title = null;

    /**
     * Description
     */
        @ExposedField
    @JsonProperty
                private String description = null;

    /**
     * Lien vers la destination
     */
        @ExposedField
    @JsonProperty
                    private String url = null;

        /**
         * Valid makes bean validation descend into the image and its crops; a null image passes.
         */
        @ExposedField
        @Valid
    @JsonProperty
                    private Image image = null;

            
}
