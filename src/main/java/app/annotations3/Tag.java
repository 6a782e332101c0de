/*
 * Marker annotation with default retention, so reflection cannot see it at runtime.
 */
package app.annotations3;

public @interface Tag {
}
