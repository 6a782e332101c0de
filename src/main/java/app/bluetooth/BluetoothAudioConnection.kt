/*
 * Contract for opening an A2DP profile connection, listing connected audio devices and choosing
 * which one is active by address.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice

interface BluetoothAudioConnection {
    fun openConnection(connectionListener: ConnectionListener)
    fun closeConnection()
    fun getConnectedAudioDevices(): List<BluetoothDevice>
    fun getActiveDevice(): BluetoothDevice?
    fun getInactiveDevices(): List<BluetoothDevice>

    fun connectDevice(deviceAddress: String?)

    /**
     * Clears the active A2DP device.
     */
    fun disconnectDevice()
}
