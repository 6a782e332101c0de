/*
 * Lets callers ask whether a cast session is active and reset it.
 */
package app.cast3

interface CastSessionListener {
    fun isActive(): Boolean

    fun reset()
}
