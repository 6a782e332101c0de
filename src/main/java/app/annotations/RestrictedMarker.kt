/*
 * Source-only marker annotation, itself marked RestrictTo, with the UniqueConstants lint check
 * suppressed.
 */
package app.annotations

import android.annotation.SuppressLint
import androidx.annotation.RestrictTo
import kotlin.annotation.AnnotationRetention.SOURCE

@SuppressLint("UniqueConstants")
@RestrictTo
@Retention(SOURCE)
annotation class RestrictedMarker
