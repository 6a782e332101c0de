/*
 * Carries three nullable row counts, mosaicRowsXS, mosaicRowsS and mosaicRowsL, as a serializable
 * JSON object with Lombok-generated accessors and builder.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@Data
@JsonInclude
@JsonPropertyOrder
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
public class MosaicRows implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonProperty
	@ExposedField
	private Integer mosaicRowsXS;
	@JsonProperty
	@ExposedField
	private Integer mosaicRowsS;
	@JsonProperty
	@ExposedField
	private Integer mosaicRowsL;

}
