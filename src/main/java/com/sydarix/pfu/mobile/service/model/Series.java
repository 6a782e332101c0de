/*
 * Adds a show name and two Image references, a main image and a source logo, to the Content state,
 * and serves as the base of SeriesDetails. An instance comes either from the no-arg constructor
 * plus chained setters, or from builder(), whose SeriesBuilderImpl passes itself to the
 * constructor so super(b) fills the Content part first. equals, hashCode and toString each begin
 * with Content's result and then cover showName, image and sourceLogo in that order.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import javax.validation.Valid;

import annotations.typed.TypeParameterTarget;

@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
public class Series extends Content {

  @JsonProperty
  @ExposedField
  private String showName = null;

  @JsonProperty
  @ExposedField
  @Valid
  private Image image = null;

  @JsonProperty
  @ExposedField
  @Valid
  private Image sourceLogo = null;

  public Series() {}

  public Series(SeriesBuilder<?, ?> b) {
    super(b);
    this.showName = b.showName;
    this.image = b.image;
    this.sourceLogo = b.sourceLogo;
  }

  public static SeriesBuilder<?, ?> builder() {
    return new SeriesBuilderImpl();
  }

  @Override
  public boolean canEqual(final Object other) {
    // SeriesDetails overrides this to require a SeriesDetails. As a result, series.equals(details)
    // fails at other.canEqual(this) even when every Series field matches, and
    // details.equals(series) fails at its instanceof test, so equality stays symmetric.
    return other instanceof Series;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof Series)) return false;
    final Series other = (Series) o;
    if (!other.canEqual((Object) this)) return false;
    if (!super.equals(o)) return false;
    final Object this$showName = this.getShowName();
    final Object other$showName = other.getShowName();
    if (this$showName == null ? other$showName != null : !this$showName.equals(other$showName))
      return false;
    final Object this$image = this.getImage();
    final Object other$image = other.getImage();
    if (this$image == null ? other$image != null : !this$image.equals(other$image)) return false;
    final Object this$sourceLogo = this.getSourceLogo();
    final Object other$sourceLogo = other.getSourceLogo();
    if (this$sourceLogo == null
        ? other$sourceLogo != null
        : !this$sourceLogo.equals(other$sourceLogo)) return false;
    return true;
  }

  public Image getImage() {
    return this.image;
  }

  public String getShowName() {
    return this.showName;
  }

  public Image getSourceLogo() {
    return this.sourceLogo;
  }

  @Override
  public int hashCode() {
    // Folds Content's hash and then the three fields as result*59 plus hash, using 43 for null.
    // With a Content hash of 7 and all fields null this gives 456, then 26947, then 1589916.
    final int PRIME = 59;
    int result = super.hashCode();
    final Object $showName = this.getShowName();
    result = result * PRIME + ($showName == null ? 43 : $showName.hashCode());
    final Object $image = this.getImage();
    result = result * PRIME + ($image == null ? 43 : $image.hashCode());
    final Object $sourceLogo = this.getSourceLogo();
    result = result * PRIME + ($sourceLogo == null ? 43 : $sourceLogo.hashCode());
    return result;
  }

  /**
   * Setters change this object in place and store the Image reference as given, without a copy,
   * then return this for chaining.
   */
  public Series setImage(final Image image) {
    this.image = image;
    return this;
  }

  public Series setShowName(final String showName) {
    this.showName = showName;
    return this;
  }

  public Series setSourceLogo(final Image sourceLogo) {
    this.sourceLogo = sourceLogo;
    return this;
  }

  @Override
  public String toString() {
    return "Series(super="
        + super.toString()
        + ", showName="
        + this.getShowName()
        + ", image="
        + this.getImage()
        + ", sourceLogo="
        + this.getSourceLogo()
        + ")";
  }

  public static final class SeriesBuilderImpl extends SeriesBuilder<Series, SeriesBuilderImpl> {

    private SeriesBuilderImpl() {}

    @Override
    public SeriesBuilderImpl self() {
      return this;
    }

    @Override
    public Series build() {
      return new Series(this);
    }
  }

  /**
   * SeriesDetailsBuilder extends this class, so its C and B parameters let showName(), image() and
   * sourceLogo() return the subclass builder in the middle of a chain.
   */
  public abstract static class SeriesBuilder<C extends Series, B extends SeriesBuilder<C, B>>
      extends ContentBuilder<C, B> {
    private String showName;

    private Image image;

    private Image sourceLogo;

    public B image(final Image image) {
      this.image = image;
      return self();
    }

    @Override
    public abstract B self();

    @Override
    public abstract C build();

    public B showName(final String showName) {
      this.showName = showName;
      return self();
    }

    public B sourceLogo(final Image sourceLogo) {
      this.sourceLogo = sourceLogo;
      return self();
    }

    @Override
    public String toString() {
      return "Series.SeriesBuilder(super="
          + super.toString()
          + ", showName="
          + this.showName
          + ", image="
          + this.image
          + ", sourceLogo="
          + this.sourceLogo
          + ")";
    }
  }
}
