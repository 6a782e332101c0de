/*
 * Declares an empty generic interface that carries only its type parameter T.
 */
package app.catalog

interface ResultMarker<T>
