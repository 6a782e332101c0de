/*
 * Extends Content with a subtitle, a list of context strings, a last-update time and an external
 * URL, all exchanged as JSON. Equality, hashing and toString also include Content's fields. The
 * clear method swaps in a fresh mutable list, since the list from the builder cannot be modified.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeInfo.As;
import com.fasterxml.jackson.annotation.JsonTypeInfo.Id;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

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

import org.threeten.bp.Instant;

/**
 * Because the type-info annotation uses Id.NONE, Jackson neither writes nor expects a type id for
 * Story, and reads and writes it as a concrete class.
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
@JsonTypeInfo(use = Id.NONE, include = As.EXISTING_PROPERTY, property = "type", visible = true)
public class Story extends Content {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    @JsonProperty
    @ExposedField
    private String subtitle;

    @JsonProperty
    @ExposedField
    @Singular("qubContexts")
    private List<String> qubContexts;

    @JsonProperty
    @ExposedField
    private Instant lastUpdateDate;

    @JsonProperty
    @ExposedField
    private String externalUrl;

    public Story clearqubContexts() {
        qubContexts = new ArrayList<>();
        return this;
    }

}
