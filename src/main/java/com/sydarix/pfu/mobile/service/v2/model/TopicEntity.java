/*
 * Topic model that extends Entity with a text description and an Image. Lombok builds it together
 * with the inherited fields, and its equality and toString take the superclass state into account.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import annotations.ExposedField;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

/**
 * Jackson adds a type-name property on write so a reader of the Entity hierarchy can rebuild this
 * subclass.
 */
@SuperBuilder
@EqualsAndHashCode(callSuper = true)
@Getter
@Setter
@Accessors(chain = true)
@ToString(callSuper = true)
@NoArgsConstructor
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
public class TopicEntity extends Entity {
    private static final long serialVersionUID = 1L;

    @JsonProperty @ExposedField private String description;
    @JsonProperty @ExposedField private Image image;
}
