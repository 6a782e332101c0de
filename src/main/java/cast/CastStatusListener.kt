/*
 * Receives true when a cast device connects, false otherwise.
 */
package cast

public fun interface CastStatusListener {
    public fun onCastStatusChanged(connected: Boolean)
}
