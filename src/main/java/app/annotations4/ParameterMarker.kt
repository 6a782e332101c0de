/*
 * Binary-retained marker annotation with no members, applicable to value parameters only.
 */
package app.annotations4

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ParameterMarker
