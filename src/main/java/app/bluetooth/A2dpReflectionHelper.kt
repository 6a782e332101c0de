/*
 * Calls the getActiveDevice and setActiveDevice methods of a BluetoothA2dp proxy by name through
 * reflection. The proxy comes from the last setProxy call. While it is null, isSupported returns
 * false, getActiveDevice returns null and setActiveDevice does nothing. Reflection failures are
 * logged and never thrown to the caller.
 */
package app.bluetooth

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothDevice
import app.logging.Logger2
import java.lang.reflect.Method

/**
 * Accesses the active-device methods of [BluetoothA2dp] through reflection.
 */
internal class A2dpReflectionHelper(private val loggerService: Logger2) : A2dpReflection {
    private var activeProxy: BluetoothA2dp? = null

    /**
     * Returns true only when both methods resolve on the proxy's runtime class; a missing one is
     * logged and yields false.
     */
    override fun isSupported(): Boolean = activeProxy?.run {
        try {
            javaClass.getMethod("getActiveDevice")
            javaClass.getMethod("setActiveDevice", BluetoothDevice::class.java)
            true
        } catch (ex: NoSuchMethodException) {
            loggerService.logThrowable(ex)
            false
        }
    } ?: false

    override fun getActiveDevice(): BluetoothDevice? = activeProxy?.run {
        try {
            val method: Method = javaClass.getMethod("getActiveDevice")
            // A result that is not a BluetoothDevice becomes null through the safe cast, and any
            // reflection or invocation exception also yields null.
            method.invoke(this)
                ?.let { it as? BluetoothDevice }
        } catch (ex: Exception) {
            loggerService.logThrowable(ex)
            null
        }
    }

    override fun setActiveDevice(device: BluetoothDevice?) {
        activeProxy?.run {
            try {
                val method: Method = javaClass.getMethod(
                    "setActiveDevice",
                    BluetoothDevice::class.java
                )

                method.invoke(this, *arrayOf<Any?>(device))
            } catch (ex: Exception) {
                loggerService.logThrowable(ex)
            }
        }
    }

    override fun setProxy(proxy: BluetoothA2dp?) {
        activeProxy = proxy
    }

    companion object
}
