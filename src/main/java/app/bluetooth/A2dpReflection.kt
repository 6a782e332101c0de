/*
 * Contract for reading and changing the active A2DP device through a supplied profile proxy.
 */
package app.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice

interface A2dpReflection {
    fun isSupported(): Boolean
    fun getActiveDevice(): BluetoothDevice?
    fun setActiveDevice(device: BluetoothDevice?)
    fun setProxy(proxy: BluetoothA2dp?)
}
