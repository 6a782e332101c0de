/*
 * A presentation entity that points to another presentation entity under a name. Jackson writes
 * the linked entity nested inside this one and records this class's type name. Setters return
 * this, so a link can be configured in one chained expression.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
public class LinkPresentationEntity extends PresentationEntity {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	@ExposedField
	private String name;

	/**
	 * Declared as the base type, so it can hold any PresentationEntity subtype, including another
	 * link, which makes chains of links possible.
	 */
	@JsonProperty
	@ExposedField
	private PresentationEntity associatedPresentationEntity;

	/**
	 * Gives Jackson and plain callers an empty instance to fill through the setters, alongside the
	 * builder.
	 */
	public LinkPresentationEntity() {
		super();
	}

	@JsonProperty
	public LinkPresentationEntity setAssociatedPresentationEntity(
			final PresentationEntity associatedPresentationEntity) {
		this.associatedPresentationEntity = associatedPresentationEntity;
		return this;
	}
	
	@JsonProperty
	public LinkPresentationEntity setName(final String name) {
		this.name = name;
		return this;
	}

}
