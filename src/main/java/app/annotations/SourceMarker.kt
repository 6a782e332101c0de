/*
 * Marker annotation kept only in source and dropped from compiled output.
 */
package app.annotations

import kotlin.annotation.AnnotationRetention.SOURCE

@Retention(SOURCE)
annotation class SourceMarker
