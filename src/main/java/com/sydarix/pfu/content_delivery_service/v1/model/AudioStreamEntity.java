/*
 * Serializable, Jackson-mapped data class for an audio stream, extending Entity with an image,
 * mount, station name, broadcaster key and nested known entities. Lombok supplies accessors,
 * chained setters, an inheritance-aware builder, a no-arg constructor for Jackson, and equality
 * and toString that include the superclass fields.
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
public class AudioStreamEntity extends Entity {

    @ExposedField
    @JsonProperty
    private Image image;

    @ExposedField
    @JsonProperty
    private String mount;

    @ExposedField
    @JsonProperty
    private String stationName;

    @ExposedField
    @JsonProperty
    private String broadcasterKey;

    /**
     * Holds the related radio schedule presentations shipped with the stream; it may be null when
     * not set.
     */
    @ExposedField
    @JsonProperty
    private AudioStreamKnownEntities knownEntities;

    private static final long serialVersionUID = 1L;
}
