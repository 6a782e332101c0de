/*
 * Repeatable source-only marker for classes, functions and constructors, discarded at compile
 * time.
 */
package app.annotations4

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR)
annotation class RepeatableMarker
