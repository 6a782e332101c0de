/*
 * Extends Entity with five page fields: header title, description, image, subtypology and header.
 * Jackson writes a type name alongside the properties, so a reader of the base type can pick this
 * subclass. Equality, hashing and toString cover the inherited fields as well.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * With callSuper = true, two pages whose own fields match but whose inherited Entity fields differ
 * are not equal.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonPropertyOrder
@SuperBuilder
@NoArgsConstructor
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@Accessors(chain = true)
public class PageEntity extends Entity {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	@ExposedField
	private String headerTitle;
	@JsonProperty
	@ExposedField
	private String description;
	@JsonProperty
	@ExposedField
	private Image image;
	/**
	 * An unrecognised subtypology string in incoming JSON becomes null here through
	 * PageSubTypology.fromValue rather than failing the read.
	 */
	@JsonProperty
	@ExposedField
	private PageSubTypology subTypology;
	@JsonProperty
	@ExposedField
	private Header header;

}
