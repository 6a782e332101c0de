/*
 * Binary-retained marker annotation with no members, declared with an empty target list.
 */
package app.annotations4

@Retention(AnnotationRetention.BINARY)
@Target()
annotation class ReflectionMarker
