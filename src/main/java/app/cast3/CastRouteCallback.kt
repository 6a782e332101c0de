package app.cast3

import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.d0_2
import androidx.mediarouter.media.l0_2
import com.google.android.gms.cast.CastDevice

/**
 * Media router callback that publishes the filtered cast routes whenever a route is added, changed or removed
 */
abstract class CastRouteCallback(private val router: MediaRouter) : d0_2() {

    /**
     * Recomputes the whole list on every event, so publishRoutes always gets a full snapshot
     * rather than a change.
     */
    private fun refreshRoutes() {
        val routes = MediaRouter.f()
        val filteredRoutes = filterRoutes(routes)
        publishRoutes(filteredRoutes)
    }

    /**
     * Keeps only routes whose extras carry no session ID and that pass the checks below; input
     * order is preserved.
     */
    fun filterRoutes(routes: List<l0_2>): List<l0_2> {
        val filteredRoutes = arrayListOf<l0_2>()
        routes.forEach { route ->
            val extras = route.s
            var sessionId: String? = null
            if (extras != null) {
                CastDevice.getFromBundle(extras)
                sessionId = extras.getString("com.google.android.gms.cast.EXTRA_SESSION_ID")
            }
            if (sessionId == null) {
                // Routes with an active cast session are skipped, as are the default route and the selected one
                MediaRouter.b()
                // With no default route this throws and aborts the whole pass rather than skipping
                // one route.
                val defaultRoute = MediaRouter.c().v
                    ?: throw IllegalStateException("There is no default route.  The media router has not yet been fully initialized.")
                // The default route is compared by identity, the last check by equality.
                if (defaultRoute !== route
                    && route.l == 1
                    && route != MediaRouter.g()
                ) {
                    filteredRoutes.add(route)
                }
            }
        }
        return filteredRoutes
    }

    /**
     * The route argument is unused in all three callbacks; each triggers the same full refresh.
     */
    override fun onRouteAdded(router: MediaRouter, route: l0_2) {
        refreshRoutes()
    }

    override fun onRouteChanged(router: MediaRouter, route: l0_2) {
        refreshRoutes()
    }

    override fun onRouteRemoved(router: MediaRouter, route: l0_2) {
        refreshRoutes()
    }

    /**
     * Transmit found routes to listeners
     *
     * @param routes list of cast routes
     */
    abstract fun publishRoutes(routes: List<l0_2>)

    companion object
}
