/*
 * Base of every search result type: it holds the shared fields, and its @SuperBuilder lets each
 * subclass builder set them too. Its equality does not call super because Object is its only
 * parent; subclasses add their own fields through callSuper.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * One search result: the fields every content type shares.
 */
@Getter
@Setter
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
@JsonPropertyOrder
@JsonInclude(Include.ALWAYS)
public class Content implements Serializable {

    private static final long serialVersionUID = 1L;

    @JsonProperty
    @ExposedField
    private String id;

    @JsonProperty
    @ExposedField
    private String name;

    @JsonProperty
    @ExposedField
    private String slug;

    @JsonProperty
    @ExposedField
    private String source;

    @JsonProperty
    @ExposedField
    private String absoluteUrl;

    /**
     * May be null or empty, and the two serialize differently, as null and [].
     */
    @JsonProperty
    @ExposedField
    private List<String> permissionGroups;

    /**
     * A plain string here, not an Owner constant.
     */
    @JsonProperty
    @ExposedField
    private String owner;

    @JsonProperty
    @ExposedField
    private String image;
}
