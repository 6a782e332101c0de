/*
 * Extends PresentationEntity with one subtypology field. Jackson tags it with a type name in JSON,
 * and equals, hashCode and toString include the inherited fields.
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

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
public class PagePresentationEntity extends PresentationEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Uses the same enum as PageEntity.subTypology, so adding a PageSubTypology constant affects
	 * both classes.
	 */
	@JsonProperty
	@ExposedField
	private PageSubTypology subTypology;

}
