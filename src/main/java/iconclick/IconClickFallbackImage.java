/*
 * Holds the five values of an icon-click fallback image and gives them value semantics. equals
 * compares all five values, hashCode mixes the same five, and toString lists them. Parcel writing
 * and describeContents are left to subclasses.
 */
package iconclick;

import android.os.Parcelable;

import compose.ComposeUpdater;

public abstract class IconClickFallbackImage implements Parcelable {
  public final int width;
  public final int height;
  public final String altText;
  public final String creativeType;
  public final String staticResourceUri;

  public IconClickFallbackImage(
      int width, int height,
      String altText,
      String creativeType,
      String staticResourceUri)
  {
      this.width = width;
      this.height = height;
      this.altText = altText;
      this.creativeType = creativeType;
      this.staticResourceUri = staticResourceUri;
  }
  @Override
  public final boolean equals(final Object o) {
      if (o == this) {
          return true;
      }
      if (o instanceof IconClickFallbackImage) {
          final IconClickFallbackImage that = (IconClickFallbackImage)o;
          // Strings are compared null-safely: two nulls are equal, a null and a non-null are not,
          // and otherwise String.equals decides. The instanceof check lets instances of different
          // subclasses be equal.
          return this.width == that.width &&
                  this.height == that.height &&
                  (this.altText == null ? that.altText == null : this. altText.equals(that. altText)) &&
                  (this.creativeType == null ? that.creativeType == null : this. creativeType.equals(that. creativeType)) &&
                  (this.staticResourceUri == null ? that.staticResourceUri == null : this. staticResourceUri.equals(that. staticResourceUri));
      }
      return false;
  }

  @Override
  public final int hashCode() {
      // Multiplies by 1000003 and XORs in each field in the same order as equals, with null
      // strings contributing 0. Int overflow simply wraps. Objects that are equal therefore share
      // a hash.
      int h$ = 1;
      h$ *= 1000003;
      h$ ^= this.width;
      h$ *= 1000003;
      h$ ^= this.height;
      h$ *= 1000003;
      h$ ^= (this.altText == null) ? 0 : this.altText.hashCode();
      h$ *= 1000003;
      h$ ^= (this.creativeType == null) ? 0 : this.creativeType.hashCode();
      h$ *= 1000003;
      h$ ^= (this.staticResourceUri == null) ? 0 : this.staticResourceUri.hashCode();
      return h$;
  }

  @Override
  public final String toString() {
    // The text up to "staticResourceUri=" is built here; the builder, the last field and the
    // closing brace are then handed to ComposeUpdater.appendAndBuild.
    return ComposeUpdater.appendAndBuild(new StringBuilder("IconClickFallbackImage{width=").append(width)
         .append(", height=").append(height)
         .append(", altText=").append(altText)
         .append(", creativeType=").append(creativeType)
         .append(", staticResourceUri="), staticResourceUri,
        "}");
  }
}
