/*
 * Moshi qualifier for Int values carried as JSON strings, handled by IntStringAdapter.
 */
package io.piano.android.cxense

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class IntString
