package com.sydarix.pfu.mobile.service.v2.model;

import annotations.ExposedField;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@EqualsAndHashCode
@Getter
@Setter
@Accessors(chain = true)
@ToString
@NoArgsConstructor
@JsonInclude
@JsonPropertyOrder
public class TvChannelSchedule implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The ArrayList initializer applies only to the no-args constructor. Built instances take
     * their list from the builder's singular and plural items calls.
     */
    @JsonProperty
    @Singular("items")
    @ExposedField private List<TvChannelScheduleEntry> items = new ArrayList<>();

    /**
     * Replaces the list with an empty one, since a built instance's list is unmodifiable, and
     * returns this, so it chains like the setters.
     */
    public TvChannelSchedule clearitems() {
        items = new ArrayList<>();
        return this;
    }
}
