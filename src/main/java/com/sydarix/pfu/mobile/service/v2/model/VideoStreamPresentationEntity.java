package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * VideoStream presentation entity class.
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
public class VideoStreamPresentationEntity extends PresentationEntity {
	/**
	 * Fixed at 1. Java serialization rejects data written with a different value, so change it
	 * only when old serialized entities should stop loading.
	 */
	private static final long serialVersionUID = 1L;

	/** The channel source. */
	@JsonProperty
	@ExposedField
	private String channelSource;
	
	/** The show case image. */
	@JsonProperty
	@ExposedField
	private Image showCaseImage;
	
	/** The schedule. */
	@JsonProperty
	@ExposedField
	private TvChannelSchedule schedule;
	
	
	/**
	 * Sets the channel source.
	 *
	 * @param channelSource
	 *            the channel source
	 * @return this entity
	 */
	@JsonProperty
	public VideoStreamPresentationEntity setChannelSource(String channelSource) {
		this.channelSource = channelSource;
		// Returns this so setters can be chained. The @JsonProperty on each setter marks it for
		// Jackson to use when reading JSON.
		return this;
	}
		
	/**
	 * Sets the show case image.
	 *
	 * @param showCaseImage the show case image
	 * @return this entity
	 */
	@JsonProperty
	public VideoStreamPresentationEntity setShowCaseImage(Image showCaseImage) {
		this.showCaseImage = showCaseImage;
		return this;
	}
	
	/**
	 * Sets the schedule.
	 *
	 * @param schedule            the schedule
	 * @return this entity
	 */
	@JsonProperty
	public VideoStreamPresentationEntity setSchedule(TvChannelSchedule schedule) {
		this.schedule = schedule;
		// Assigns without checks, so null is accepted and replaces any earlier schedule.
		return this;
	}
}
