/*
 * Adds no fields to ExternalLink: it is a distinct subtype with the same JSON shape, and its
 * builder and accessors cover every inherited field.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.typed.TypeParameterTarget;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
public class ExternalLinkDetails extends ExternalLink {

    
}
