/*
 * Extends BaseObject without adding state. It overrides canEqual so that only a Content or one of
 * its subclasses compares equal, and its toString wraps the parent's text.
 */
package com.sydarix.pfu.mobile.service.model;

/** A content of the catalogue: the base of videos, series and links. */
public class Content extends BaseObject {

  private static final long serialVersionUID = 1L;

  public Content() {}

  protected Content(ContentBuilder<?, ?> b) {
    super(b);
  }

  @Override
  protected boolean canEqual(final Object other) {
    return other instanceof Content;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof Content)) return false;
    // Both checks must pass: two Content instances are equal, while a Content compared with a
    // plain BaseObject fails at the instanceof test above.
    return ((Content) o).canEqual((Object) this) && super.equals(o);
  }

  @Override
  public int hashCode() {
    return super.hashCode();
  }

  @Override
  public String toString() {
    return "Content(super=" + super.toString() + ")";
  }

  public abstract static class ContentBuilder<C extends Content, B extends ContentBuilder<C, B>>
      extends BaseObjectBuilder<C, B> {
    @Override
    public String toString() {
      return "Content.ContentBuilder(super=" + super.toString() + ")";
    }
  }
}
