/*
 * Describes a header as a style plus an ordered list of menu items, mapped to JSON by name. An
 * instance is made either through the Lombok builder, which collects menu items one at a time, or
 * through the no-argument constructor and chained setters.
 */
package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.SuperBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE, include = JsonTypeInfo.As.PROPERTY)
@JsonPropertyOrder
@EntityMarker
@SuperBuilder
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ToString(callSuper = true)
@NoArgsConstructor
public class Header extends EntityObject{
    private static final long serialVersionUID = 1L;

    @JsonProperty("style")
    @ExposedField
    private HeaderStyle style;

    @JsonProperty("menuItems")
    @ExposedField
    @Singular("menuItems")
    private List<MenuItem> menuItems;

    /**
     * Swaps in a fresh ArrayList instead of calling clear(), which would throw on a builder-made
     * list, and returns this so it chains with the generated setters.
     */
    public Header clearmenuItems() {
        menuItems = new ArrayList<>();
        return this;
    }

}
