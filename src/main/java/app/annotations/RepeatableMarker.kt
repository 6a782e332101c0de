/*
 * Repeatable, documented marker for functions and annotation classes, kept in binaries; being
 * repeatable lets other markers carry it twice.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention.BINARY
import kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS
import kotlin.annotation.AnnotationTarget.FUNCTION

@MustBeDocumented
@Repeatable
@Target(FUNCTION, ANNOTATION_CLASS)
@Retention(BINARY)
annotation class RepeatableMarker
