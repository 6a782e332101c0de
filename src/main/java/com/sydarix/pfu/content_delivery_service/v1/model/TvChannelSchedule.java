/*
 * Serializable container holding one channel's ordered list of schedule entries, exposed to JSON
 * as the items property.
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

@SuperBuilder
@NoArgsConstructor
@Data
@Accessors(chain = true)
@JsonInclude
@JsonPropertyOrder
public class TvChannelSchedule implements Serializable {

    private static final long serialVersionUID = 1l;

    @Singular("items")
    @JsonProperty
    @ExposedField
    private List<TvChannelScheduleEntry> items = new ArrayList<>();

    /**
     * Returns this, matching the chaining setters.
     */
    public TvChannelSchedule clearitems() {
        // A new list is swapped in rather than calling clear(), which would throw on a
        // builder-made unmodifiable list.
        this.items = new ArrayList<>();
        return this;
    }
}
