/*
 * Extends the parent presentation type with only a page sub-typology, keeping Lombok chained
 * setters, a builder, parent-aware equality and Jackson's type-name tag.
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
 * The PagePresentationEntity objects.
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
public class PagePresentationEntity extends PresentationEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * Same enum as PageEntity's field; an unrecognized or mismatched-case string deserializes to
	 * null, so callers must handle a missing value.
	 */
	@JsonProperty()
	@ExposedField()
	private PageSubTypology subTypology;
}
