/*
 * Models one interest with an id, name, code and slug, built either through the Lombok builder or
 * through the no-argument constructor and chained setters. Jackson reads and writes the four
 * fields as JSON properties. Equality, hash code and text form also include the state of the
 * EntityObject parent.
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
public class Interest extends EntityObject {
	private static final long serialVersionUID = 1L;

	@JsonProperty
	@ExposedField
	private Long id;

	@JsonProperty
	@ExposedField
	private String name;

	@JsonProperty
	@ExposedField
	private String code;

	@JsonProperty
	@ExposedField
	private String slug;

	public Interest() {
	}

	/**
	 * Each setter returns this instead of void, so calls chain, as in new
	 * Interest().setId(1L).setName(name).
	 */
	@JsonProperty
	public Interest setId(final Long id) {
		this.id = id;
		return this;
	}

	@JsonProperty
	public Interest setName(final String name) {
		this.name = name;
		return this;
	}

	@JsonProperty
	public Interest setCode(final String code) {
		this.code = code;
		return this;
	}

	@JsonProperty
	public Interest setSlug(final String slug) {
		this.slug = slug;
		return this;
	}

}
