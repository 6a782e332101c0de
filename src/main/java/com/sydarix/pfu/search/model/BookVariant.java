/*
 * Adds price, authors and a qublivreUrl link to the shared search result; all three are nullable
 * and written as null when unset.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * A book variant search result.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonPropertyOrder
@JsonInclude(Include.ALWAYS)
public class BookVariant extends Content {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text exactly as received; nothing here parses or formats the price.
     */
    @JsonProperty
    @ExposedField
    private String price;

    /**
     * Null means no list was set; an empty list serializes as [].
     */
    @JsonProperty
    @ExposedField
    private List<String> authors;

    @JsonProperty
    @ExposedField
    private String qublivreUrl;
}
