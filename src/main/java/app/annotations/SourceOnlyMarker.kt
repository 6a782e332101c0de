/*
 * Source-retained marker like SourceMarker, written with the qualified AnnotationRetention name.
 */
package app.annotations

@Retention(AnnotationRetention.SOURCE)
annotation class SourceOnlyMarker
