/*
 * Wraps a required list of fallback images; equality, hashing and the text form are all taken from
 * that list, and parceling is left to subclasses.
 */
package iconclick;

import android.os.Parcelable;

import java.util.List;

import text.StringBuilderUtils;

public abstract class IconClickFallbackImages implements Parcelable {
  public final List iconClickFallbackImageList;

  public IconClickFallbackImages(List iconClickFallbackImageList)
  {
    // Null is rejected at once, so later methods can dereference the list without checks.
    if (iconClickFallbackImageList == null) {
      throw new NullPointerException("Null iconClickFallbackImageList");
    } this.iconClickFallbackImageList = iconClickFallbackImageList;
  }
  @Override
  public final boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IconClickFallbackImages) {
      final IconClickFallbackImages that = (IconClickFallbackImages) o;
      // Equality follows List.equals: the same elements in the same order.
      return this.iconClickFallbackImageList.equals(that.iconClickFallbackImageList);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= iconClickFallbackImageList.hashCode();
    return h$;
  }

  @Override
  public final String toString() {
    return StringBuilderUtils.concat("IconClickFallbackImages{iconClickFallbackImageList=",
        iconClickFallbackImageList.toString(), "}");
  }
}
