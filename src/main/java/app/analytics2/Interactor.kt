/*
 * Declares one no-argument init hook that interactors implement to begin work.
 */
package app.analytics2

interface Interactor {
    fun init()
}
