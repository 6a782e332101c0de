package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Singular;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Widget presentation entity class.
 * 
 */
@Getter
@ToString(callSuper = true)
@SuperBuilder
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@JsonInclude
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
@JsonPropertyOrder
public class WidgetPresentationEntity extends PresentationEntity {
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The public title. */
	@JsonProperty
	@ExposedField
	private String publicTitle;
	
	/** The widget url. */
	@JsonProperty
	@ExposedField
	private String iframeUrl;
	
	/** The target url. */
	@JsonProperty
	@ExposedField
	private String targetUrl;
	
	/**
	 * Sets the Public title.
	 *
	 * @param publicTitle
	 *             the public title
	 * @return this entity
	 */
	@JsonProperty
	public WidgetPresentationEntity setPublicTitle(String publicTitle) {
		this.publicTitle = publicTitle;
		// Returning this allows chaining, for example setPublicTitle(t).setTargetUrl(u).
		return this;
	}
	
	
	/**
	 * Sets the widget url.
	 *
	 * @param iframeUrl
	 *            the widget url
	 * @return this entity
	 */
	@JsonProperty
	public WidgetPresentationEntity setIframeUrl(String iframeUrl) {
		this.iframeUrl = iframeUrl;
		return this;
	}
	
	/**
	 * Sets the target url.
	 *
	 * @param targetUrl
	 *            the target url
	 * @return this entity
	 */
	@JsonProperty
	public WidgetPresentationEntity setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
		return this;
	}
	
	/** The ratios. */
	@JsonProperty
	@ExposedField
	@Singular("ratios")
	private List<String> ratios;
	
	/**
	 * Sets the ratios.
	 *
	 * @param ratios
	 *            the ratios
	 * @return this entity
	 */
	
	@JsonProperty
	public WidgetPresentationEntity setRatios(List<String> ratios) {
		// Keeps the given list itself, replacing any list set through the builder. Later changes
		// to the caller's list show through here.
		this.ratios = ratios;
		return this;
	}
	
	/**
	 * Removes all ratios.
	 *
	 * @return this entity
	 */
	public WidgetPresentationEntity clearratios() {
		// Assigns a new list, since a built instance's list is unmodifiable.
		ratios = new ArrayList<>();
		return this;
	}
	
}
