/*
 * Wraps the Content items returned by a search, exchanged as JSON with the results property always
 * written. The builder adds items one at a time, and the clear method resets the list on an
 * existing instance.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
@JsonPropertyOrder
@JsonInclude(Include.ALWAYS)
public class SearchResults implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The initializer only takes effect through the no-args constructor, which Jackson uses;
     * instances made by the builder get their list from the builder instead.
     */
    @JsonProperty
    @ExposedField
    @Singular("results")
    private List<Content> results = new ArrayList<>();

    public SearchResults clearresults() {
        results = new ArrayList<>();
        return this;
    }

}
