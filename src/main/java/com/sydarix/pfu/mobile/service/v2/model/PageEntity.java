/*
 * Adds page-level display data to the parent type: header title, description, image, header and a
 * sub-typology. Lombok generates chained setters and a builder that covers inherited fields;
 * Jackson serializes every listed field, nulls included, with a type-name tag.
 */
package com.sydarix.pfu.mobile.service.v2.model;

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
 * The PageEntity objects.
 * 
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
@SuperBuilder
@NoArgsConstructor
@JsonInclude()
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder()
public class PageEntity extends Entity {
	private static final long serialVersionUID = 1L;

	@JsonProperty()
	@ExposedField()
	private String headerTitle;

	@JsonProperty()
	@ExposedField()
	private String description;

	@JsonProperty()
	@ExposedField()
	private Image image;

	/**
	 * Read through PageSubTypology.fromValue, so a value outside its set arrives as null instead
	 * of failing deserialization.
	 */
	@JsonProperty()
	@ExposedField()
	private PageSubTypology subTypology;

	@JsonProperty()
	@ExposedField()
	private Header header;
}
