/*
 * Declares one no-argument init hook for implementers to start their work.
 */
package app.analytics2

interface Initializer {
    fun init()
}
