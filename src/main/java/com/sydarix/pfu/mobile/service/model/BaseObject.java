/*
 * Roots the model hierarchy in a stateless class that uses hand-written canEqual equality. It also
 * defines an abstract self-typed builder that every subclass builder extends. The builder
 * constructor ignores its argument, since there is no field to copy.
 */
package com.sydarix.pfu.mobile.service.model;

import java.io.Serializable;

/**
 * The root of the service's models. It holds no state, so its hash code is 1 and two instances of
 * one model type are equal here.
 */
public class BaseObject implements Serializable {

  private static final long serialVersionUID = 1L;

  public BaseObject() {}

  protected BaseObject(BaseObjectBuilder<?, ?> b) {}

  protected boolean canEqual(final Object other) {
    return other instanceof BaseObject;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof BaseObject)) return false;
    // Asking the other object's canEqual keeps equality symmetric. For example,
    // BaseObject.equals(new Content()) calls Content.canEqual(this), which fails because a plain
    // BaseObject is not a Content, so the result is false.
    return ((BaseObject) o).canEqual((Object) this);
  }

  @Override
  public int hashCode() {
    return 1;
  }

  @Override
  public String toString() {
    return "BaseObject()";
  }

  /** Self-typed builder: B keeps chained calls on the concrete builder, C is what build() returns. */
  public abstract static class BaseObjectBuilder<C extends BaseObject, B extends BaseObjectBuilder<C, B>> {
    protected abstract B self();

    public abstract C build();

    @Override
    public String toString() {
      return "BaseObject.BaseObjectBuilder()";
    }
  }
}
