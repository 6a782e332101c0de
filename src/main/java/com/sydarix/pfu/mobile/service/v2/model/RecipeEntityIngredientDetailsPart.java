package com.sydarix.pfu.mobile.service.v2.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import java.io.Serializable;

import lombok.Generated;

@JsonInclude
@JsonPropertyOrder
public class RecipeEntityIngredientDetailsPart implements Serializable {

	private static final long serialVersionUID = 1L;
	@ExposedField @JsonProperty private String content;
	@ExposedField @JsonProperty private String ingredient;
	@ExposedField @JsonProperty private Integer rank;

	@Generated
	public RecipeEntityIngredientDetailsPart(RecipeEntityIngredientDetailsPartBuilder<?, ?> b) {
		this.content = b.content;
		this.ingredient = b.ingredient;
		this.rank = b.rank;
	}

	@Generated
	public static RecipeEntityIngredientDetailsPartBuilder<?, ?> builder() {
		return new RecipeEntityIngredientDetailsPartBuilderImpl();
	}

	@Generated
	public boolean canEqual(final Object other) {
		return other instanceof RecipeEntityIngredientDetailsPart;
	}

	@Generated
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof RecipeEntityIngredientDetailsPart)) return false;
		final RecipeEntityIngredientDetailsPart other = (RecipeEntityIngredientDetailsPart) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$rank = this.getRank();
		final Object other$rank = other.getRank();
		if (this$rank == null ? other$rank != null : !this$rank.equals(other$rank)) return false;
		final Object this$content = this.getContent();
		final Object other$content = other.getContent();
		if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
		final Object this$ingredient = this.getIngredient();
		final Object other$ingredient = other.getIngredient();
		if (this$ingredient == null ? other$ingredient != null : !this$ingredient.equals(other$ingredient)) return false;
		return true;
	}

	@Generated
	public String getContent() {
		return this.content;
	}

	@Generated
	public String getIngredient() {
		return this.ingredient;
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
		final Object $content = this.getContent();
		result = result * PRIME + ($content == null ? 43 : $content.hashCode());
		final Object $ingredient = this.getIngredient();
		result = result * PRIME + ($ingredient == null ? 43 : $ingredient.hashCode());
		return result;
	}

	@JsonProperty
	@Generated
	public RecipeEntityIngredientDetailsPart setContent(final String content) {
		this.content = content;
		return this;
	}

	@JsonProperty
	@Generated
	public RecipeEntityIngredientDetailsPart setIngredient(final String ingredient) {
		this.ingredient = ingredient;
		return this;
	}

	@JsonProperty
	@Generated
	public RecipeEntityIngredientDetailsPart setRank(final Integer rank) {
		this.rank = rank;
		return this;
	}

	@Generated
	@Override
	public String toString() {
		return "RecipeEntityIngredientDetailsPart(content=" + this.getContent() + ", ingredient=" + this.getIngredient() + ", rank=" + this.getRank() + ")";
	}

	@Generated
	public RecipeEntityIngredientDetailsPart() {}

	@Generated
	public static abstract class RecipeEntityIngredientDetailsPartBuilder<C extends RecipeEntityIngredientDetailsPart, B extends RecipeEntityIngredientDetailsPartBuilder<C, B>> {
		@Generated private String content;
		@Generated private String ingredient;
		@Generated private Integer rank;

		@Generated
		public abstract C build();

		@JsonProperty
		@Generated
		public B content(final String content) {
			this.content = content;
			return self();
		}

		@JsonProperty
		@Generated
		public B ingredient(final String ingredient) {
			this.ingredient = ingredient;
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
			return "RecipeEntityIngredientDetailsPart.RecipeEntityIngredientDetailsPartBuilder(content=" + this.content + ", ingredient=" + this.ingredient + ", rank=" + this.rank + ")";
		}
	}

	@Generated
	public static final class RecipeEntityIngredientDetailsPartBuilderImpl extends RecipeEntityIngredientDetailsPartBuilder<RecipeEntityIngredientDetailsPart, RecipeEntityIngredientDetailsPartBuilderImpl> {

		@Generated
		private RecipeEntityIngredientDetailsPartBuilderImpl() {}

		@Generated
		@Override
		public RecipeEntityIngredientDetailsPartBuilderImpl self() {
			return this;
		}

		@Generated
		@Override
		public RecipeEntityIngredientDetailsPart build() {
			return new RecipeEntityIngredientDetailsPart(this);
		}
	}
}
