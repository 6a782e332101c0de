/*
 * Replaces Robolectric's ConnectivityManager shadow for registerNetworkCallback. The parent shadow
 * keeps the callback, and the active network's capabilities are set again so they reach it.
 * Without an app handler, the call blocks until the private thread has delivered them.
 */
package start

import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Android tells a network callback at once of the network that meets its request (onAvailable, onCapabilitiesChanged);
 * Robolectric's shadow only keeps the callback. This one then hands it the active network's capabilities again
 * (every test: src/test/resources/robolectric.properties), on the handler given or, as Android, on a thread of its own
 * (ConnectivityThread), not on the main looper that a test runs only now and then.
 */
@Implements(ConnectivityManager::class)
class NetworkCallbackShadow : ShadowConnectivityManager() {
    @Implementation
    override fun registerNetworkCallback(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        // With no handler, callbacks are bound to the lazily created thread that the latch below
        // waits on.
        super.registerNetworkCallback(request, callback, handler ?: connectivityThread)
        // With no active network, or no capabilities for it, nothing is sent.
        activeNetwork?.let { network -> getNetworkCapabilities(network)?.let { setNetworkCapabilities(network, it) } }
        // Android's answer comes within moments; here registration returns once the thread has given it (at most 1 s),
        // so that the app's next step on the main thread never comes first by chance.
        if (handler == null) CountDownLatch(1).also { done -> connectivityThread.post { done.countDown() } }.await(1, TimeUnit.SECONDS)
    }

    /**
     * One daemon thread per shadow, started on first use, so it never keeps the JVM from exiting.
     */
    private val connectivityThread by lazy { Handler(HandlerThread("ConnectivityThread").apply { isDaemon = true; start() }.looper) }
}
