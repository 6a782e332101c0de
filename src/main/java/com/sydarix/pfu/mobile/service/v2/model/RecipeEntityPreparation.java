package com.sydarix.pfu.mobile.service.v2.model;

import compose.ComposeUpdater;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Generated;

@JsonInclude
@JsonPropertyOrder
public class RecipeEntityPreparation implements Serializable {

	private static final long serialVersionUID = 1L;
	@ExposedField @JsonProperty private String description;
	@ExposedField @JsonProperty private Integer rank;
	@ExposedField @JsonProperty private List<RecipeEntityPreparationStep> steps;

	@Generated
	public RecipeEntityPreparation(RecipeEntityPreparationBuilder<?, ?> b) {
		this.description = b.description;
		this.rank = b.rank;
		switch (b.steps == null ? 0 : b.steps.size()) {
		case 0:
			this.steps = java.util.Collections.emptyList();
			break;
		case 1:
			this.steps = java.util.Collections.singletonList(b.steps.get(0));
			break;
		default:
			this.steps = java.util.Collections.unmodifiableList(new java.util.ArrayList<RecipeEntityPreparationStep>(b.steps));
		}
	}

	@Generated
	public static RecipeEntityPreparationBuilder<?, ?> builder() {
		return new RecipeEntityPreparationBuilderImpl();
	}

	@Generated
	public boolean canEqual(final Object other) {
		return other instanceof RecipeEntityPreparation;
	}

	public RecipeEntityPreparation clearsteps() {
		this.steps = new ArrayList<RecipeEntityPreparationStep>();
		return this;
	}

	@Generated
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof RecipeEntityPreparation)) return false;
		final RecipeEntityPreparation other = (RecipeEntityPreparation) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$rank = this.getRank();
		final Object other$rank = other.getRank();
		if (this$rank == null ? other$rank != null : !this$rank.equals(other$rank)) return false;
		final Object this$description = this.getDescription();
		final Object other$description = other.getDescription();
		if (this$description == null ? other$description != null : !this$description.equals(other$description)) return false;
		final Object this$steps = this.getSteps();
		final Object other$steps = other.getSteps();
		if (this$steps == null ? other$steps != null : !this$steps.equals(other$steps)) return false;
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
	public List<RecipeEntityPreparationStep> getSteps() {
		return this.steps;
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
		final Object $steps = this.getSteps();
		result = result * PRIME + ($steps == null ? 43 : $steps.hashCode());
		return result;
	}

	@JsonProperty
	@Generated
	public RecipeEntityPreparation setDescription(final String description) {
		this.description = description;
		return this;
	}

	@JsonProperty
	@Generated
	public RecipeEntityPreparation setRank(final Integer rank) {
		this.rank = rank;
		return this;
	}

	@JsonProperty
	@Generated
	public RecipeEntityPreparation setSteps(final List<RecipeEntityPreparationStep> steps) {
		this.steps = steps;
		return this;
	}

	@Generated
	@Override
	public String toString() {
		return "RecipeEntityPreparation(description=" + this.getDescription() + ", rank=" + this.getRank() + ", steps=" + this.getSteps() + ")";
	}

	@Generated
	public RecipeEntityPreparation() {}

	@Generated
	public static abstract class RecipeEntityPreparationBuilder<C extends RecipeEntityPreparation, B extends RecipeEntityPreparationBuilder<C, B>> {
		@Generated private String description;
		@Generated private Integer rank;
		@Generated private ArrayList<RecipeEntityPreparationStep> steps;

		@Generated
		public B steps(final RecipeEntityPreparationStep steps) {
			if (this.steps == null) this.steps = new ArrayList<RecipeEntityPreparationStep>();
			this.steps.add(steps);
			return self();
		}

		@JsonProperty
		@Generated
		public B steps(final java.util.Collection<? extends RecipeEntityPreparationStep> steps) {
			if (steps == null) throw new NullPointerException("steps cannot be null");
			if (this.steps == null) this.steps = new ArrayList<RecipeEntityPreparationStep>();
			this.steps.addAll(steps);
			return self();
		}

		@Generated
		public abstract C build();

		@Generated
		public B clearSteps() {
			if (this.steps != null) this.steps.clear();
			return self();
		}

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
			return ComposeUpdater.appendAndBuild(new StringBuilder("RecipeEntityPreparation.RecipeEntityPreparationBuilder(description=")
					.append(this.description).append(", rank=").append(this.rank).append(", steps="), this.steps, ")");
		}
	}

	@Generated
	public static final class RecipeEntityPreparationBuilderImpl extends RecipeEntityPreparationBuilder<RecipeEntityPreparation, RecipeEntityPreparationBuilderImpl> {

		@Generated
		private RecipeEntityPreparationBuilderImpl() {}

		@Generated
		@Override
		public RecipeEntityPreparationBuilderImpl self() {
			return this;
		}

		@Generated
		@Override
		public RecipeEntityPreparation build() {
			return new RecipeEntityPreparation(this);
		}
	}
}
