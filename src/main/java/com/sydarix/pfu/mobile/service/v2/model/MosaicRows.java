/*
 * Carries one nullable integer per named screen size. Lombok supplies chained setters, a builder
 * that also fills inherited fields, and equality and string output that include the parent's
 * state; Jackson tags each instance with its type name.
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
 * The MosaicRows objects.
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
public class MosaicRows extends EntityObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Integer rather than int, so an unset size stays null and is still written out.
	 */
	@JsonProperty()
	@ExposedField()
	private Integer screenSizeXS;

	@JsonProperty()
	@ExposedField()
	private Integer screenSizeS;

	@JsonProperty()
	@ExposedField()
	private Integer screenSizeL;
}
