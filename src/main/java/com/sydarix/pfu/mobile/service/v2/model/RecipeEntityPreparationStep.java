package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.Generated;

@JsonInclude
@JsonPropertyOrder
public class RecipeEntityPreparationStep implements Serializable {

	private static final long serialVersionUID = 1L;
	@ExposedField @JsonProperty private String description;
	@ExposedField @JsonProperty private Integer rank;

	@Generated
	public RecipeEntityPreparationStep(RecipeEntityPreparationStepBuilder<?, ?> b) {
		this.description = b.description;
		this.rank = b.rank;
	}

	@Generated
	public static RecipeEntityPreparationStepBuilder<?, ?> builder() {
		return new RecipeEntityPreparationStepBuilderImpl();
	}

	@Generated
	public boolean canEqual(final Object other) {
		return other instanceof RecipeEntityPreparationStep;
	}

	@Generated
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof RecipeEntityPreparationStep)) return false;
		final RecipeEntityPreparationStep other = (RecipeEntityPreparationStep) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$rank = this.getRank();
		final Object other$rank = other.getRank();
		if (this$rank == null ? other$rank != null : !this$rank.equals(other$rank)) return false;
		final Object this$description = this.getDescription();
		final Object other$description = other.getDescription();
		if (this$description == null ? other$description != null : !this$description.equals(other$description)) return false;
		return true;
	}

	@Generated
	public String getDescription() {
		return this.description;
	}

	@Generated
	public Integer getRank() {
		return this.rank;
	}

	@Generated
	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $rank = this.getRank();
		result = result * PRIME + ($rank == null ? 43 : $rank.hashCode());
		final Object $description = this.getDescription();
		result = result * PRIME + ($description == null ? 43 : $description.hashCode());
		return result;
	}

	@JsonProperty
	@Generated
	public RecipeEntityPreparationStep setDescription(final String description) {
		this.description = description;
		return this;
	}

	@JsonProperty
	@Generated
	public RecipeEntityPreparationStep setRank(final Integer rank) {
		this.rank = rank;
		return this;
	}

	@Generated
	@Override
	public String toString() {
		return "RecipeEntityPreparationStep(description=" + this.getDescription() + ", rank=" + this.getRank() + ")";
	}

	@Generated
	public RecipeEntityPreparationStep() {}

	@Generated
	public static abstract class RecipeEntityPreparationStepBuilder<C extends RecipeEntityPreparationStep, B extends RecipeEntityPreparationStepBuilder<C, B>> {
		@Generated private String description;
		@Generated private Integer rank;

		@Generated
		public abstract C build();

		@JsonProperty
		@Generated
		public B description(final String description) {
			this.description = description;
			return self();
		}

		@JsonProperty
		@Generated
		public B rank(final Integer rank) {
			this.rank = rank;
			return self();
		}

		@Generated
		public abstract B self();

		@Generated
		@Override
		public String toString() {
			return "RecipeEntityPreparationStep.RecipeEntityPreparationStepBuilder(description=" + this.description + ", rank=" + this.rank + ")";
		}
	}

	@Generated
	public static final class RecipeEntityPreparationStepBuilderImpl extends RecipeEntityPreparationStepBuilder<RecipeEntityPreparationStep, RecipeEntityPreparationStepBuilderImpl> {

		@Generated
		private RecipeEntityPreparationStepBuilderImpl() {}

		@Generated
		@Override
		public RecipeEntityPreparationStepBuilderImpl self() {
			return this;
		}

		@Generated
		@Override
		public RecipeEntityPreparationStep build() {
			return new RecipeEntityPreparationStep(this);
		}
	}
}
