/*
 * Carries an error as a numeric code and a message for JSON output. Lombok generates public
 * getters, a builder whose methods are named after the fields and also cover the parent's fields,
 * and a no-argument constructor so Jackson can create an empty instance before filling it. The
 * field-level setters on code and message win over the class-level setter ban, and each returns
 * this so calls can be chained. Jackson adds the class's type name to the JSON.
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
 * Détails d'une erreur :<br>
 * - code : code d'erreur numérique<br>
 * - message : message d'erreur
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
public class ErrorDetails extends EntityObject {

	
	/**
	 * Java serialization compares this value on read, so changing it makes previously serialized
	 * instances fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Code d'erreur
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private Integer code;

	/**
	 * Message lié à l'erreur 
	 */
	@JsonProperty
	@Getter
	@Setter
	@Accessors(chain = true)
	@ExposedField
	private String message;
	
	
	
}
