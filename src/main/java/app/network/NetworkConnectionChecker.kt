/*
 * Answers connectivity questions about the active network from its NetworkCapabilities; both
 * checks return false when there is no active network or no capabilities for it.
 */
package app.network

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import network2.ConnectivityChecker

class NetworkConnectionChecker : ConnectivityChecker {

    override fun hasActiveNetwork(connectivityManager: ConnectivityManager): Boolean {
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return networkCapabilities?.let {
            // Both INTERNET and VALIDATED are required, so a network that is connected but has not
            // passed the system's connectivity validation counts as offline.
            it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } ?: false
    }

    override fun hasWifi(connectivityManager: ConnectivityManager): Boolean {
        val network = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    }
}
