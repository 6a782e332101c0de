/*
 * Serializable container for the radio schedule presentations related to an audio stream, built
 * either through the Lombok builder, which adds entries one at a time, or through the no-arg
 * constructor and setters.
 */
package com.sydarix.pfu.content_delivery_service.v1.model;

import annotations.ExposedField;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.Singular;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@Data
@SuperBuilder
@NoArgsConstructor
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class AudioStreamKnownEntities implements Serializable {

    @ExposedField
    @JsonProperty
    @Singular("audioShowRadioSchedules")
    private List<AudioShowRadioSchedulePresentationEntity> audioShowRadioSchedules = new ArrayList<>();

    private static final long serialVersionUID = 1L;

    /**
     * Swaps in a new mutable list instead of clearing in place, so it works even when the current
     * list is unmodifiable or shared, and returns this for chaining.
     */
    public AudioStreamKnownEntities clearaudioShowRadioSchedules() {
        this.audioShowRadioSchedules = new ArrayList<>();
        return this;
    }
}
