/*
 * Marker annotation with no members, stored in class files but hidden from reflection.
 */
package app.annotations4

@Retention(AnnotationRetention.BINARY)
annotation class ClassMarker
