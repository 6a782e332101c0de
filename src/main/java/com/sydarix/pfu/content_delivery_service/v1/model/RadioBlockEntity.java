package com.sydarix.pfu.content_delivery_service.v1.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.EntityMarker;
import annotations.ExposedField;

import lombok.Generated;

@JsonInclude
@JsonTypeInfo(
    use = JsonTypeInfo.Id.CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "@productionClass"
)
@JsonPropertyOrder
@EntityMarker
public class RadioBlockEntity extends Entity
{
	private static final long serialVersionUID = 1L;
	@JsonProperty
	@ExposedField
	private String description;
	@JsonProperty
	@ExposedField
	private Integer seasonNumber;
	@JsonProperty
	@ExposedField
	private RadioBlockKnownEntities knownEntities;

	@Generated
	public RadioBlockEntity() {}

	@Generated
	public RadioBlockEntity(RadioBlockEntityBuilder<?, ?> builder) {
		super(builder);
		description = builder.description;
		seasonNumber = builder.seasonNumber;
		knownEntities = builder.knownEntities;
	}

	@Generated
	public static RadioBlockEntityBuilder<?, ?> builder(){
		return new RadioBlockEntityBuilderImpl();
	}

	@Override
	@Generated
	public boolean canEqual(Object o) {
		return o instanceof RadioBlockEntity;
	}

	@Override
	@Generated
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof RadioBlockEntity)) {
			return false;
		}
		RadioBlockEntity entity = (RadioBlockEntity) o;
		if (!entity.canEqual(this)) {
			return false;
		}
		if (!super.equals(o)) {
			return false;
		}
		Integer seasonNumber = getSeasonNumber();
		Integer seasonNumber1 = entity.getSeasonNumber();
		if (seasonNumber == null ? seasonNumber1 != null : !seasonNumber.equals(seasonNumber1)) {
			return false;
		}
		String description = getDescription();
		String description1 = entity.getDescription();
		if (description == null ? description1 != null : !description.equals(description1)) {
			return false;
		}
		RadioBlockKnownEntities knownEntities = getKnownEntities();
		RadioBlockKnownEntities knownEntities1 = entity.getKnownEntities();
		if (knownEntities == null ? knownEntities1 != null : !knownEntities.equals(knownEntities1)) {
			return false;
		}
		return true;
	}

	@Generated
	public String getDescription() {
		return description;
	}

	@Generated
	public RadioBlockKnownEntities getKnownEntities() {
		return knownEntities;
	}

	@Generated
	public Integer getSeasonNumber() {
		return seasonNumber;
	}

	@Override
	@Generated
	public int hashCode() {
		int hashCode = super.hashCode();
		Integer seasonNumber = getSeasonNumber();
		int i = hashCode * 59 + (seasonNumber == null ? 43 : seasonNumber.hashCode());
		String description = getDescription();
		int i1 = i * 59 + (description == null ? 43 : description.hashCode());
		RadioBlockKnownEntities knownEntities = getKnownEntities();
		return i1 * 59 + (knownEntities != null ? knownEntities.hashCode() : 43);
	}

	@Generated
	public abstract static class RadioBlockEntityBuilder<C extends RadioBlockEntity, B extends RadioBlockEntityBuilder<C, B>> extends Entity.EntityBuilder<C, B>{
		@Generated
		private String description;
		@Generated
		private RadioBlockKnownEntities knownEntities;
		@Generated
		private Integer seasonNumber;

		@Override
		@Generated
		public abstract C build();

		@Override
		@Generated
		public abstract B self();

		@JsonProperty
		@Generated
		public B description(String description){
			this.description=description;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B seasonNumber(Integer seasonNumber){
			this.seasonNumber=seasonNumber;
			return self();
		}
		
		@JsonProperty
		@Generated
		public B knownEntities(RadioBlockKnownEntities knownEntities){
			this.knownEntities=knownEntities;
			return self();
		}

		@Override
		@Generated
		public String toString() {
			return "RadioBlockEntity.RadioBlockEntityBuilder(super=" + super.toString() + ", description=" + description
					+ ", seasonNumber=" + seasonNumber + ", knownEntities=" + knownEntities + ")";
		}
	}
	
	@JsonProperty
	@Generated
	public RadioBlockEntity setDescription(String description){
		this.description=description;
		return this;
	}
	
	@JsonProperty
	@Generated
	public RadioBlockEntity setSeasonNumber(Integer seasonNumber){
		this.seasonNumber=seasonNumber;
		return this;
	}
	
	@JsonProperty
	@Generated
	public RadioBlockEntity setKnownEntities(RadioBlockKnownEntities knownEntities){
		this.knownEntities=knownEntities;
		return this;
	}

	@Override
	@Generated
	public String toString() {
		return "RadioBlockEntity(super=" + super.toString() + ", description=" + getDescription() + ", seasonNumber="
				+ getSeasonNumber() + ", knownEntities=" + getKnownEntities() + ")";
	}

	@Generated
	public static final class RadioBlockEntityBuilderImpl extends RadioBlockEntityBuilder<RadioBlockEntity, RadioBlockEntityBuilderImpl>{

			@Generated
			private RadioBlockEntityBuilderImpl() {}

			@Override
			@Generated
			public RadioBlockEntityBuilderImpl self() {
				return this;
			}
	
			@Override
			@Generated
			public RadioBlockEntity build() {
				return new RadioBlockEntity(this);
			}
	}
}
