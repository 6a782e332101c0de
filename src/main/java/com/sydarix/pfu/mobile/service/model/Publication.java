/*
 * Carries a publication window of two OffsetDateTime values, stored independently, with nothing
 * here ordering them. An instance comes either from the no-arg constructor plus chained setters,
 * or from builder(), whose PublicationBuilderImpl hands itself to the constructor so BaseObject
 * copies its part first. hashCode and toString, like equals, start from the superclass result and
 * then add activationDate and expirationDate in that order.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import javax.validation.Valid;

import annotations.typed.TypeParameterTarget;

import org.threeten.bp.OffsetDateTime;

/**
 * Pairs an activation and an expiration OffsetDateTime. Either may be null, and equality covers both
 * plus the BaseObject state.
 */
@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
public class Publication extends BaseObject {

  @JsonProperty
  @ExposedField
  @Valid
  private OffsetDateTime activationDate = null;

  @JsonProperty
  @ExposedField
  @Valid
  private OffsetDateTime expirationDate = null;

  public Publication() {}

  /**
   * The builder's OffsetDateTime references are shared, not copied, so changing one afterwards shows
   * in this object.
   */
  public Publication(PublicationBuilder<?, ?> b) {
    super(b);
    this.activationDate = b.activationDate;
    this.expirationDate = b.expirationDate;
  }

  public static PublicationBuilder<?, ?> builder() {
    return new PublicationBuilderImpl();
  }

  @Override
  public boolean canEqual(final Object other) {
    // equals asks other.canEqual(this), so a subclass that requires its own type here keeps
    // equality symmetric with plain Publication objects.
    return other instanceof Publication;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof Publication)) return false;
    final Publication other = (Publication) o;
    if (!other.canEqual((Object) this)) return false;
    if (!super.equals(o)) return false;
    final Object this$activationDate = this.getActivationDate();
    final Object other$activationDate = other.getActivationDate();
    // OffsetDateTime.equals compares both the local date-time and the offset, so 10:00+01:00 and
    // 09:00Z are the same instant but make two Publications unequal.
    if (this$activationDate == null
        ? other$activationDate != null
        : !this$activationDate.equals(other$activationDate)) return false;
    final Object this$expirationDate = this.getExpirationDate();
    final Object other$expirationDate = other.getExpirationDate();
    if (this$expirationDate == null
        ? other$expirationDate != null
        : !this$expirationDate.equals(other$expirationDate)) return false;
    return true;
  }

  public OffsetDateTime getActivationDate() {
    return this.activationDate;
  }

  public OffsetDateTime getExpirationDate() {
    return this.expirationDate;
  }

  @Override
  public int hashCode() {
    // Uses the same fold of result*59 plus field hash, with 43 for null. If super.hashCode() were
    // 0 and both dates null, the result would be 43*59+43 = 2580.
    final int PRIME = 59;
    int result = super.hashCode();
    final Object $activationDate = this.getActivationDate();
    result = result * PRIME + ($activationDate == null ? 43 : $activationDate.hashCode());
    final Object $expirationDate = this.getExpirationDate();
    result = result * PRIME + ($expirationDate == null ? 43 : $expirationDate.hashCode());
    return result;
  }

  /**
   * Mutates this object in place and keeps the given reference without copying it, then returns
   * this for chaining.
   */
  public Publication setActivationDate(final OffsetDateTime activationDate) {
    this.activationDate = activationDate;
    return this;
  }

  public Publication setExpirationDate(final OffsetDateTime expirationDate) {
    this.expirationDate = expirationDate;
    return this;
  }

  @Override
  public String toString() {
    return "Publication(super="
        + super.toString()
        + ", activationDate="
        + this.getActivationDate()
        + ", expirationDate="
        + this.getExpirationDate()
        + ")";
  }

  public static final class PublicationBuilderImpl
      extends PublicationBuilder<Publication, PublicationBuilderImpl> {

    private PublicationBuilderImpl() {}

    @Override
    public PublicationBuilderImpl self() {
      return this;
    }

    @Override
    public Publication build() {
      return new Publication(this);
    }
  }

  /**
   * The self-typed parameters let activationDate() and expirationDate() return the concrete
   * builder subtype through self(). Each call overwrites the previous value.
   */
  public abstract static class PublicationBuilder<
          C extends Publication, B extends PublicationBuilder<C, B>>
      extends BaseObjectBuilder<C, B> {
    private OffsetDateTime activationDate;

    private OffsetDateTime expirationDate;

    public B activationDate(final OffsetDateTime activationDate) {
      this.activationDate = activationDate;
      return self();
    }

    public B expirationDate(final OffsetDateTime expirationDate) {
      this.expirationDate = expirationDate;
      return self();
    }

    @Override
    public abstract B self();

    @Override
    public abstract C build();

    @Override
    public String toString() {
      return "Publication.PublicationBuilder(super="
          + super.toString()
          + ", activationDate="
          + this.activationDate
          + ", expirationDate="
          + this.expirationDate
          + ")";
    }
  }
}
