/*
 * Pairs a typology with an optional sub-typology that defaults to null.
 */
package app.media.library

data class TypologySubTypology(
    val typology: String,
    val subTypology: String? = null
) {}
