/*
 * Describes an external link by its description, url and image, and is written to and read from
 * JSON by Jackson with a type-name tag. The class-level setter ban leaves only the three field
 * setters, and each returns this, so calls such as setUrl(u).setImage(i) chain. The builder,
 * equals, hashCode and toString also take in the fields inherited from Entity, so two links with
 * equal fields but different parent data are not equal.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * Objet représentant les détails d'un lien externe
 */
@Getter(AccessLevel.PUBLIC)
@Setter(AccessLevel.NONE)
@SuperBuilder(setterPrefix = "")
@NoArgsConstructor
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
public class ExternalLinkEntity extends Entity {

	
	/**
	 * Kept fixed so serialized instances stay readable after compatible field changes; changing it
	 * breaks reading older data.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Description du lien externe
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private String description;
	/**
	 * url du lien externe 
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private String url;
	/**
	 * Image du lien externe
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private Image image;
	
}
