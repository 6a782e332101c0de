/*
 * Holds four optional text fields that Jackson reads and writes as JSON properties, with Lombok
 * generating accessors, equality, toString and a builder.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * Chained accessors make each setter return this, so several setters can be called in one
 * expression, and the no-argument constructor lets Jackson create an empty instance during
 * deserialization.
 */
@Data
@JsonInclude
@JsonPropertyOrder
@SuperBuilder
@NoArgsConstructor
@EntityMarker
@Accessors(chain = true)
public class Metadata implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	@ExposedField
	private String seoTitle;
	@JsonProperty
	@ExposedField
	private String seoDescription;
	@JsonProperty
	@ExposedField
	private String ogTitle;
	@JsonProperty
	@ExposedField
	private String ogDescription;

}
