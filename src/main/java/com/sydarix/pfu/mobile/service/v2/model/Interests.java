/*
 * Groups interests into two lists, primaries and secondaries, which Jackson writes as JSON arrays
 * of Interest objects. The builder can add items one at a time. An instance can swap each whole
 * list through a setter or reset it with a clear method, and both return this for chaining.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
public class Interests extends EntityObject {
	private static final long serialVersionUID = 1L;

	@JsonProperty
	@Singular("primaries")
	@ExposedField
	private List<Interest> primaries;

	@JsonProperty
	@Singular("secondaries")
	@ExposedField
	private List<Interest> secondaries;

	public Interests() {
	}

	/**
	 * Installs a fresh empty ArrayList rather than emptying the current list, so an unmodifiable
	 * list from the builder causes no error and any list set earlier is left as it was.
	 */
	public Interests clearprimaries() {
		primaries = new ArrayList<>();
		return this;
	}

	public Interests clearsecondaries() {
		secondaries = new ArrayList<>();
		return this;
	}

	/**
	 * Keeps the caller's list object itself, not a copy, so later changes by the caller show here,
	 * and null is stored as given.
	 */
	@JsonProperty
	public Interests setPrimaries(final List<Interest> primaries) {
		this.primaries = primaries;
		return this;
	}

	@JsonProperty
	public Interests setSecondaries(final List<Interest> secondaries) {
		this.secondaries = secondaries;
		return this;
	}
}
