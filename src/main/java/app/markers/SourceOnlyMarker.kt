/*
 * Documented module-internal marker annotation, discarded at compilation by source retention.
 */
package app.markers

@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
internal annotation class SourceOnlyMarker
