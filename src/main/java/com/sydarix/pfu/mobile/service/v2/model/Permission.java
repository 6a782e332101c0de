/*
 * Holds a permission's id, a teaser-mode flag and group names, with Lombok chained setters, a
 * builder and Jackson type-name tagging.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * The Permission objects.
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
@EntityMarker()
public class Permission extends EntityObject {
	private static final long serialVersionUID = 1L;

	@JsonProperty()
	@ExposedField()
	@Singular("groups")
	private List<String> groups;

	@JsonProperty()
	@ExposedField()
	private String id;

	@JsonProperty()
	@ExposedField()
	private Boolean teaserMode;

	/**
	 * Assigns a fresh mutable ArrayList rather than clearing the current one, so an unmodifiable
	 * builder list is replaced and any list reference held elsewhere keeps its contents; returns
	 * this for chaining like the generated setters.
	 */
	public Permission cleargroups() {
		groups = new ArrayList<>();
		return this;
	}
}
