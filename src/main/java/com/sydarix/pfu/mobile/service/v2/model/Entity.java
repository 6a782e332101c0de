/*
 * Models an entity record on top of BaseEntity, with chainable Lombok setters and a builder that
 * also carries the parent's fields. Jackson writes every field, nulls included, along with a
 * type-name property it reads back to pick the class. Equals, hashCode and toString also take in
 * the inherited state.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({})
@JsonPropertyOrder
@Getter
@Setter
@Accessors(chain=true)
@SuperBuilder
@NoArgsConstructor
@FieldDefaults(level= AccessLevel.PRIVATE)
@ToString(callSuper=true)
@EqualsAndHashCode(callSuper=true)
public class Entity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@ExposedField @JsonProperty
	private String name;

	@ExposedField @JsonProperty
	private String next;

	@ExposedField @JsonProperty
	private Boolean personalized;

	// @Singular gives the builder one-element adders, and the list it builds is unmodifiable, and
	// empty rather than null when nothing was added.
	@Singular("associatedEntities")
	@ExposedField @JsonProperty
	private List<ReferenceEntity> associatedEntities;

	@Singular("administrativeRegions")
	@ExposedField @JsonProperty
	private List<Integer> administrativeRegions;

	@Singular("recommendationMetadata")
	@ExposedField @JsonProperty
	private List<Map<String,Object>> recommendationMetadata;

	@ExposedField @JsonProperty
	private Metadata metadata;

	// This swaps in a new ArrayList instead of clearing in place. That way it works when the field
	// is null or holds an unmodifiable builder-made list, and the field is left open to later
	// additions; the same holds for the two methods below.
	public Entity clearadministrativeRegions()
	{
		administrativeRegions = new ArrayList<>();
		return this;
	}

	public Entity clearassociatedEntities()
	{
		associatedEntities = new ArrayList<>();
		return this;
	}

	public Entity clearrecommendationMetadata()
	{
		recommendationMetadata = new ArrayList<>();
		return this;
	}

}
