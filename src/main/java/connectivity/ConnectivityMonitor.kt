/*
 * Tracks whether the device has a validated internet connection and whether it uses cellular
 * transport, and exposes both as read-only state flows. A platform callback registered at
 * construction raises the internet flag and updates the cellular flag. A lost network starts a
 * coroutine that rechecks the active network every second until validation returns. Availability
 * and connection queries are delegated to the injected checker.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import network2.ConnectivityChecker
import network2.NetworkStatus

class ConnectivityMonitor(
    private val connectivityManager: ConnectivityManager,
    private val connectionUtils:ConnectivityChecker,
) : NetworkStatus {

    /**
     * Holds the running recheck coroutine, or null; startPolling reads it and stopPolling clears
     * it.
     */
    private var pollingJob: Job? = null
    /**
     * Counts checks since the last successful one, and is reset to zero only when validation is
     * seen again.
     */
    private var pollCount = 0

    private val internetState = MutableStateFlow(false)
    override fun observeConnected(): StateFlow<Boolean> = internetState.asStateFlow()

    private val cellularState = MutableStateFlow(false)
    override fun observeMetered(): StateFlow<Boolean> = cellularState.asStateFlow()

    /**
     * Runs polling on the IO dispatcher. The supervisor job keeps one failed child from cancelling
     * the scope, and uncaught exceptions are logged as text.
     */
    private val scope = CoroutineScope(
        Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, exception ->
            Logger.error(exception.toString())
        }
    )

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            // Only a network with both the internet and validated capabilities raises the flag.
            // This callback never lowers it, so going offline is reported only by the polling
            // loop.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                internetState.value = true
            }
            // The cellular flag follows every capability update, whether or not the internet check
            // above passed.
            cellularState.value = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }

        override fun onLost(network: Network) {
            startPolling()
        }
    }

    init {
        // The request asks for both capabilities, so the callback only hears about validated,
        // internet-capable networks.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    private fun isCellularConnected(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
    }

    private fun isInternetValidated(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    // Checks every second until a validated connection is back; reports offline after the second failed check
    private fun startPolling() {
        // A lost event that arrives while a loop is already running is ignored.
        if (pollingJob?.isActive == true) return
        pollingJob = scope.launch {
            while (isActive) {
                delay(1_000)
                pollCount++

                if (isInternetValidated()) {
                    pollCount = 0
                    internetState.value = true
                    cellularState.value = isCellularConnected()
                    stopPolling()
                } else if (pollCount == 2) {
                    // The count must equal 2 exactly. With a loss at t=0, the flag drops at the 2s
                    // check, and later failures leave it false without writing it again.
                    internetState.value = false
                }
            }
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    override fun isAvailable(): Boolean {
        return connectionUtils.hasWifi(connectivityManager)
    }

    override fun isConnected(): Boolean {
        return connectionUtils.hasActiveNetwork(connectivityManager)
    }

    companion object
}
