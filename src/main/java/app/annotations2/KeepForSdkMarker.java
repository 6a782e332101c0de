/*
 * Marker annotation without members for types, fields, methods and constructors, itself carrying
 * Google Play services' KeepForSdk annotation.
 */
package app.annotations2;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({
    ElementType.TYPE,
    ElementType.FIELD,
    ElementType.METHOD,
    ElementType.CONSTRUCTOR })
@KeepForSdk
public @interface KeepForSdkMarker {
}
