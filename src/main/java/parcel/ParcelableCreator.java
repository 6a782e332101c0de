/*
 * Creates parcelables by a numeric kind fixed at construction, and both creator methods branch on
 * it; any kind other than 17 makes either one throw. For kind 17, two ints and then three
 * flag-prefixed strings are read, so the reads must keep the exact order and format the writer
 * used.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import iconclick.IconClickFallbackImageData;

/**
 * Creates the parcelable kind it was made for from a parcel. Kind 17 is the icon click fallback
 * image, read in the order its writeToParcel writes.
 */
public final class ParcelableCreator<T> implements Parcelable.Creator<T> {
    private final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel source) {
        if (kind == 17) {
            // Java evaluates arguments left to right, so the five reads happen in
            // constructor-parameter order.
            return (T) new IconClickFallbackImageData(source.readInt(), source.readInt(), readNullableString(source),
                    readNullableString(source), readNullableString(source));
        }
        throw new IllegalArgumentException("Unknown parcelable kind " + kind);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        if (kind == 17) {
            return (T[]) new IconClickFallbackImageData[size];
        }
        throw new IllegalArgumentException("Unknown parcelable kind " + kind);
    }

    /** A flag of 1 stands for null; 0 is followed by the string. */
    private static String readNullableString(Parcel source) {
        return source.readInt() == 1 ? null : source.readString();
    }
}
