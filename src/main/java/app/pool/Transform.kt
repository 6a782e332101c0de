/*
 * Marker interface with two type parameters and no members.
 */
package app.pool

internal interface Transform<T, R>
