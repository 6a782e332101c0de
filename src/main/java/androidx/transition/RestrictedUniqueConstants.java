/*
 * Declares a marker annotation that exists only in source, suppresses the UniqueConstants lint
 * check and is restricted to the library group.
 */
package androidx.transition;

import android.annotation.SuppressLint;

import androidx.annotation.RestrictTo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@SuppressLint({"UniqueConstants"})
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public @interface RestrictedUniqueConstants {
}
