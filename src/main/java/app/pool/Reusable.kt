/*
 * Marker interface with one type parameter and no members.
 */
package app.pool

interface Reusable<T>
