package start

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * Android tells a network callback at once of the network that meets its request (onAvailable, onCapabilitiesChanged);
 * Robolectric's shadow only keeps the callback. This one then hands it the active network's capabilities again
 * (the start command uses it).
 */
@Implements(ConnectivityManager::class)
class NetworkCallbackShadow : ShadowConnectivityManager() {
    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerNetworkCallback(request, callback, handler)
        activeNetwork?.let { network -> getNetworkCapabilities(network)?.let { setNetworkCapabilities(network, it) } }
    }
}
