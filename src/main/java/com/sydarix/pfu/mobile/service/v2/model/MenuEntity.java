/*
 * A menu entity holding a display style and an ordered list of menu items, which Jackson
 * serializes together with a type name. It uses separate Getter and Setter annotations instead of
 * Data. The style and menuItems setters are written out so that they return this and can be
 * chained.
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

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Getter
@Setter
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
@EntityMarker
public class MenuEntity extends Entity {

	private static final long serialVersionUID = 1L;

	@ExposedField
	@JsonProperty
	private MenuEntityStyle style;

	@JsonProperty
	@Singular("menuItems")
	@ExposedField
	private List<MenuItem> menuItems;

	public MenuEntity() {
		super();
	}

	/**
	 * Replaces the list with a new empty ArrayList instead of clearing the old one, which may be
	 * unmodifiable when it came from the builder.
	 */
	public MenuEntity clearmenuItems() {
		menuItems = new ArrayList<>();
		return this;
	}

	@JsonProperty
	public MenuEntity setMenuItems(final List<MenuItem> menuItems) {
		this.menuItems = menuItems;
		return this;
	}

	@JsonProperty
	public MenuEntity setStyle(MenuEntityStyle style) {
		this.style = style;
		return this;
	}
}
