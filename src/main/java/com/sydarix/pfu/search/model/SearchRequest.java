/*
 * Carries a search query: free text, filters on Typology, SubTypology and Owner lists, and a
 * result limit, exchanged as JSON with every property written even when null. Instances come
 * either from the Lombok builder, which adds filter values one at a time, or from the no-args
 * constructor plus chained setters.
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
public class SearchRequest implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty
    @ExposedField
    private String query;

    @JsonProperty
    @ExposedField
    @Singular("typology")
    private List<Typology> typology;

    @JsonProperty
    @ExposedField
    @Singular("subTypology")
    private List<SubTypology> subTypology;

    @JsonProperty
    @ExposedField
    @Singular("owner")
    private List<Owner> owner;

    @JsonProperty
    @ExposedField
    private Integer limit;

    /**
     * Assigns a new list instead of calling clear, because a list built by the builder is
     * unmodifiable; afterwards the field holds an empty mutable list.
     */
    public SearchRequest clearowner() {
        owner = new ArrayList<>();
        return this;
    }

    public SearchRequest clearsubTypology() {
        subTypology = new ArrayList<>();
        return this;
    }

    public SearchRequest cleartypology() {
        typology = new ArrayList<>();
        return this;
    }

}
