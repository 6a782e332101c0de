/*
 * Presentation form of a topic that adds only an Image to the fields inherited from
 * PresentationEntity. Builder, equals, hashCode and toString also span the inherited fields.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import annotations.ExposedField;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
public class TopicPresentationEntity extends PresentationEntity {

    private static final long serialVersionUID = 1l;

    @JsonProperty
    @ExposedField
    private Image image;

}
