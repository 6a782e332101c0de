/*
 * Holds an id and a name on top of the BaseObject state. An instance comes either from the no-arg
 * constructor plus chained setters, or from builder(), whose PerformerBuilderImpl passes itself to
 * the constructor so that super(b) copies the BaseObject part first. equals, hashCode and toString
 * each start from the superclass result and then add id and name in that order.
 */
package com.sydarix.pfu.mobile.service.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import annotations.ExposedField;

import annotations.typed.TypeParameterTarget;

/**
 * With no value given, JsonInclude keeps its default of including every property, so a null id or
 * name is still written out.
 */
@JsonInclude
@JsonPropertyOrder
@TypeParameterTarget
public class Performer extends BaseObject {

  @JsonProperty
  @ExposedField
  private String id = null;

  @JsonProperty
  @ExposedField
  private String name = null;

  public Performer() {}

  public Performer(PerformerBuilder<?, ?> b) {
    super(b);
    this.id = b.id;
    this.name = b.name;
  }

  public static PerformerBuilder<?, ?> builder() {
    return new PerformerBuilderImpl();
  }

  @Override
  public boolean canEqual(final Object other) {
    // equals calls other.canEqual(this), so a subclass that narrows this check is never equal to a
    // plain Performer, in either direction.
    return other instanceof Performer;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof Performer)) return false;
    final Performer other = (Performer) o;
    if (!other.canEqual((Object) this)) return false;
    if (!super.equals(o)) return false;
    final Object this$id = this.getId();
    final Object other$id = other.getId();
    if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
    final Object this$name = this.getName();
    final Object other$name = other.getName();
    if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
    return true;
  }

  public String getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  @Override
  public int hashCode() {
    // Starts from the superclass hash and folds in each field as result*59 plus its hash, using 43
    // for null. With super.hashCode() of 1 and both fields null this gives (1*59+43)*59+43 = 6061,
    // and int overflow simply wraps.
    final int PRIME = 59;
    int result = super.hashCode();
    final Object $id = this.getId();
    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
    final Object $name = this.getName();
    result = result * PRIME + ($name == null ? 43 : $name.hashCode());
    return result;
  }

  /**
   * Changes this object in place and returns it for chaining, while each builder build() call
   * makes a new object.
   */
  public Performer setId(final String id) {
    this.id = id;
    return this;
  }

  public Performer setName(final String name) {
    this.name = name;
    return this;
  }

  @Override
  public String toString() {
    return "Performer(super="
        + super.toString()
        + ", id="
        + this.getId()
        + ", name="
        + this.getName()
        + ")";
  }

  public static final class PerformerBuilderImpl
      extends PerformerBuilder<Performer, PerformerBuilderImpl> {

    private PerformerBuilderImpl() {}

    @Override
    public PerformerBuilderImpl self() {
      return this;
    }

    @Override
    public Performer build() {
      return new Performer(this);
    }
  }

  /**
   * B is the concrete builder type, so id() and name() return the caller's own builder subtype
   * through self().
   */
  public abstract static class PerformerBuilder<
          C extends Performer, B extends PerformerBuilder<C, B>>
      extends BaseObjectBuilder<C, B> {
    private String id;

    private String name;

    public B id(final String id) {
      this.id = id;
      return self();
    }

    public B name(final String name) {
      this.name = name;
      return self();
    }

    @Override
    public abstract B self();

    @Override
    public abstract C build();

    @Override
    public String toString() {
      return "Performer.PerformerBuilder(super="
          + super.toString()
          + ", id="
          + this.id
          + ", name="
          + this.name
          + ")";
    }
  }
}
