/*
 * Checks, against a caller-supplied ConnectivityManager, whether any network is active and whether
 * Wi-Fi is available.
 */
package network2

import android.net.ConnectivityManager

interface ConnectivityChecker {

    fun hasActiveNetwork(connectivityManager: ConnectivityManager): Boolean

    fun hasWifi(connectivityManager: ConnectivityManager): Boolean
}
