/*
 * Callback that is told whether the A2DP profile connection is usable.
 */
package app.bluetooth

interface ConnectionListener {
    fun onConnectionChanged(connected: Boolean)
}
