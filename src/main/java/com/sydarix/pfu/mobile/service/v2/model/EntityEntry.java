/*
 * Pairs an id with its media type as a small serializable value, written by Jackson with both
 * fields always present, even when null.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

/**
 * Without callSuper, equality and hash code depend only on id and mediaType, so two entries
 * holding the same pair are equal and collapse in a set.
 */
@JsonInclude
@JsonPropertyOrder
@Getter
@Setter
@Accessors(chain=true)
@SuperBuilder
@NoArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE)
@ToString
@EqualsAndHashCode
@EntityMarker
public class EntityEntry implements Serializable {


	private static final long serialVersionUID = 1L;

	@ExposedField @JsonProperty
	private String id;

	@ExposedField @JsonProperty
	private MediaTypeEnum mediaType;

	
}
