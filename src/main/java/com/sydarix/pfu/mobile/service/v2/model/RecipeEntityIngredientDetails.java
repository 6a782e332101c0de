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
public class RecipeEntityIngredientDetails implements Serializable {

	private static final long serialVersionUID = 1L;
	@ExposedField @JsonProperty private String name;
	@ExposedField @JsonProperty private Integer rank;
	@ExposedField @JsonProperty private List<RecipeEntityIngredientDetailsPart> parts;

	@Generated
	public RecipeEntityIngredientDetails(RecipeEntityIngredientDetailsBuilder<?, ?> b) {
		this.name = b.name;
		this.rank = b.rank;
		switch (b.parts == null ? 0 : b.parts.size()) {
		case 0:
			this.parts = java.util.Collections.emptyList();
			break;
		case 1:
			this.parts = java.util.Collections.singletonList(b.parts.get(0));
			break;
		default:
			this.parts = java.util.Collections.unmodifiableList(new java.util.ArrayList<RecipeEntityIngredientDetailsPart>(b.parts));
		}
	}

	@Generated
	public static RecipeEntityIngredientDetailsBuilder<?, ?> builder() {
		return new RecipeEntityIngredientDetailsBuilderImpl();
	}

	@Generated
	public boolean canEqual(final Object other) {
		return other instanceof RecipeEntityIngredientDetails;
	}

	public RecipeEntityIngredientDetails clearparts() {
		this.parts = new ArrayList<RecipeEntityIngredientDetailsPart>();
		return this;
	}

	@Generated
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof RecipeEntityIngredientDetails)) return false;
		final RecipeEntityIngredientDetails other = (RecipeEntityIngredientDetails) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$rank = this.getRank();
		final Object other$rank = other.getRank();
		if (this$rank == null ? other$rank != null : !this$rank.equals(other$rank)) return false;
		final Object this$name = this.getName();
		final Object other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
		final Object this$parts = this.getParts();
		final Object other$parts = other.getParts();
		if (this$parts == null ? other$parts != null : !this$parts.equals(other$parts)) return false;
		return true;
	}

	@Generated
	public String getName() {
		return this.name;
	}

	@Generated
	public List<RecipeEntityIngredientDetailsPart> getParts() {
		return this.parts;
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
		final Object $name = this.getName();
		result = result * PRIME + ($name == null ? 43 : $name.hashCode());
		final Object $parts = this.getParts();
		result = result * PRIME + ($parts == null ? 43 : $parts.hashCode());
		return result;
	}

	@JsonProperty
	@Generated
	public RecipeEntityIngredientDetails setName(final String name) {
		this.name = name;
		return this;
	}

	@JsonProperty
	@Generated
	public RecipeEntityIngredientDetails setParts(final List<RecipeEntityIngredientDetailsPart> parts) {
		this.parts = parts;
		return this;
	}

	@JsonProperty
	@Generated
	public RecipeEntityIngredientDetails setRank(final Integer rank) {
		this.rank = rank;
		return this;
	}

	@Generated
	@Override
	public String toString() {
		return "RecipeEntityIngredientDetails(name=" + this.getName() + ", rank=" + this.getRank() + ", parts=" + this.getParts() + ")";
	}

	@Generated
	public RecipeEntityIngredientDetails() {}

	@Generated
	public static abstract class RecipeEntityIngredientDetailsBuilder<C extends RecipeEntityIngredientDetails, B extends RecipeEntityIngredientDetailsBuilder<C, B>> {
		@Generated private String name;
		@Generated private Integer rank;
		@Generated private ArrayList<RecipeEntityIngredientDetailsPart> parts;

		@Generated
		public B parts(final RecipeEntityIngredientDetailsPart parts) {
			if (this.parts == null) this.parts = new ArrayList<RecipeEntityIngredientDetailsPart>();
			this.parts.add(parts);
			return self();
		}

		@JsonProperty
		@Generated
		public B parts(final java.util.Collection<? extends RecipeEntityIngredientDetailsPart> parts) {
			if (parts == null) throw new NullPointerException("parts cannot be null");
			if (this.parts == null) this.parts = new ArrayList<RecipeEntityIngredientDetailsPart>();
			this.parts.addAll(parts);
			return self();
		}

		@Generated
		public abstract C build();

		@Generated
		public B clearParts() {
			if (this.parts != null) this.parts.clear();
			return self();
		}

		@JsonProperty
		@Generated
		public B name(final String name) {
			this.name = name;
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
			return ComposeUpdater.appendAndBuild(new StringBuilder("RecipeEntityIngredientDetails.RecipeEntityIngredientDetailsBuilder(name=")
					.append(this.name).append(", rank=").append(this.rank).append(", parts="), this.parts, ")");
		}
	}

	@Generated
	public static final class RecipeEntityIngredientDetailsBuilderImpl extends RecipeEntityIngredientDetailsBuilder<RecipeEntityIngredientDetails, RecipeEntityIngredientDetailsBuilderImpl> {

		@Generated
		private RecipeEntityIngredientDetailsBuilderImpl() {}

		@Generated
		@Override
		public RecipeEntityIngredientDetailsBuilderImpl self() {
			return this;
		}

		@Generated
		@Override
		public RecipeEntityIngredientDetails build() {
			return new RecipeEntityIngredientDetails(this);
		}
	}
}
