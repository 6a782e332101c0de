/*
 * Binary-retained marker annotation with no members, applicable to functions only.
 */
package app.annotations4

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodMarker
