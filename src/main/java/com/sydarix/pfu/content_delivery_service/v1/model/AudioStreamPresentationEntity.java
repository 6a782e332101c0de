/*
 * Serializable, Jackson-mapped presentation form of an audio stream, extending PresentationEntity
 * with mount, station name and broadcaster key only, unlike AudioStreamEntity it carries no image
 * or known entities. Lombok generates accessors, chained setters, builder and superclass-aware
 * equality and toString.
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

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
public class AudioStreamPresentationEntity extends PresentationEntity {

    @ExposedField
    @JsonProperty
    private String mount;

    @ExposedField
    @JsonProperty
    private String stationName;

    @ExposedField
    @JsonProperty
    private String broadcasterKey;

    private static final long serialVersionUID = 1L;
}
