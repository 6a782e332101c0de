/*
 * Channel results carry only the shared Content fields; the class exists as a distinct type, and
 * its generated equals, hashCode and toString delegate every value to the base.
 */
package com.sydarix.pfu.search.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.JsonProperty;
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
 * A channel search result.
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
public class Channel extends Content {

    /**
     * The same fixed serialization id that every search model declares.
     */
    private static final long serialVersionUID = 1L;
}
