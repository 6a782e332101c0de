/*
 * Function and annotation-class marker with binary retention, so reflection can't see it, and
 * RepeatableMarker applied twice.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention.BINARY
import kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS
import kotlin.annotation.AnnotationTarget.FUNCTION

@RepeatableMarker
@RepeatableMarker
@Retention(BINARY)
@Target(FUNCTION, ANNOTATION_CLASS)
annotation class ExperimentalMarker
