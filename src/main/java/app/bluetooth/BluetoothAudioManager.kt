/*
 * Manages an A2DP profile proxy that the default Bluetooth adapter delivers asynchronously, and
 * hands it to the reflection helper to read or switch the active device. openConnection stores the
 * listener and requests the proxy. The listener hears true once the proxy arrives and the helper
 * supports it. It hears false from reset when the proxy is unsupported or the service disconnects.
 * Device queries return empty or null until a proxy is set.
 */
package app.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context

class BluetoothAudioManager(
    private val context: Context,
    private val bluetoothA2dpReflectionHelper: A2dpReflection
) : BluetoothAudioConnection {

    private var a2dpProxy: BluetoothA2dp? = null
    private var connectionListener: ConnectionListener? = null

    private fun reset() {
        connectionListener?.onConnectionChanged(false)
        bluetoothA2dpReflectionHelper.setProxy(null)
        a2dpProxy = null
    }

    /**
     * Matches by address among the connected devices; a null address or no match gives null.
     */
    private fun findConnectedDevice(deviceAddress: String?): BluetoothDevice? =
        a2dpProxy?.connectedDevices
            ?.find { it.address == deviceAddress }

    override fun getConnectedAudioDevices(): List<BluetoothDevice> =
        a2dpProxy?.connectedDevices
            ?.filter { it.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO }
            ?: emptyList()

    override fun getActiveDevice(): BluetoothDevice? =
        bluetoothA2dpReflectionHelper.getActiveDevice()

    /**
     * Compares addresses, querying the active device through reflection again for each connected
     * audio device.
     */
    override fun getInactiveDevices(): List<BluetoothDevice> =
        getConnectedAudioDevices()
            .filter { it.address != getActiveDevice()?.address }

    override fun connectDevice(deviceAddress: String?) {
        bluetoothA2dpReflectionHelper.setActiveDevice(findConnectedDevice(deviceAddress))
    }

    override fun closeConnection() {
        BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.A2DP, a2dpProxy)
        connectionListener = null
    }

    override fun disconnectDevice() {
        // A null address matches no device, so the helper is asked to set a null active device.
        connectDevice(null)
    }

    override fun openConnection(connectionListener: ConnectionListener) {
        this.connectionListener = connectionListener
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(
            context,
            object : BluetoothProfile.ServiceListener {
                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                    a2dpProxy = proxy as? BluetoothA2dp?
                    bluetoothA2dpReflectionHelper.setProxy(a2dpProxy)
                    // An unsupported proxy is closed and dropped, and the listener is told false
                    // instead of true.
                    if (!bluetoothA2dpReflectionHelper.isSupported()) {
                        BluetoothAdapter.getDefaultAdapter()
                            .closeProfileProxy(BluetoothProfile.A2DP, a2dpProxy)
                        reset()
                        return
                    }
                    this@BluetoothAudioManager.connectionListener?.onConnectionChanged(true)
                }

                override fun onServiceDisconnected(profile: Int) {
                    reset()
                }
            },
            BluetoothProfile.A2DP
        )
    }
}
