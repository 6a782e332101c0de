/*
 * Contract for notifying an implementer that an integer index has changed.
 */
package app.radio

interface IndexListener {
    fun onIndexChanged(index: Int)
}
