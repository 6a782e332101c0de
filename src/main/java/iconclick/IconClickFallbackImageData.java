/*
 * A concrete, parcelable fallback image that writes its five fields to a Parcel; CREATOR, a
 * ParcelableCreator, is the type's Parcelable creator.
 */
package iconclick;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

public final class IconClickFallbackImageData extends IconClickFallbackImage {
  /**
   * Whatever reads these parcels must consume values in exactly the order writeToParcel writes
   * them.
   */
  public static final Parcelable.Creator<IconClickFallbackImageData> CREATOR = new ParcelableCreator(17);

  public IconClickFallbackImageData(
      int width,
      int height,
      String altText,
      String creativeType,
      String staticResourceUri) {
    super(width, height, altText, creativeType, staticResourceUri);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(width); // width
    dest.writeInt(height); // height
    // Each string is preceded by a flag int: 1 means null and nothing follows it, while 0 means
    // the string comes next.
    if (altText == null) { // altText
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(altText);
    }
    if (creativeType == null) { // creativeType
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(creativeType);
    }
    if (staticResourceUri == null) { // staticResourceUri
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(staticResourceUri);
    }
  }
}
