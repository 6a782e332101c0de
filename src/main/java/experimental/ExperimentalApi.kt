/*
 * Marks experimental API: RequiresOptIn makes callers opt in, and BINARY retention keeps the mark
 * in compiled output but hides it from runtime reflection.
 */
package experimental

import java.lang.annotation.Documented
import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import annotations.AudioPresentationMapper
import annotations.ExperimentalMarker

@RequiresOptIn
@AudioPresentationMapper
@ExperimentalMarker
@Retention(AnnotationRetention.BINARY)
@Documented
annotation class ExperimentalApi
