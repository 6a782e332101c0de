package app.cast3

import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouter.RouteInfo
import com.google.android.gms.cast.CastDevice

/**
 * Media router callback that publishes the filtered cast routes whenever a route is added, changed or removed
 */
abstract class CastRouteCallback(private val router: MediaRouter) : MediaRouter.Callback() {

    /**
     * Recomputes the whole list on every event, so publishRoutes always gets a full snapshot
     * rather than a change.
     */
    private fun refreshRoutes() {
        val routes = router.routes
        val filteredRoutes = filterRoutes(routes)
        publishRoutes(filteredRoutes)
    }

    /**
     * Keeps only routes whose extras carry no session ID and that pass the checks below; input
     * order is preserved.
     */
    fun filterRoutes(routes: List<RouteInfo>): List<RouteInfo> {
        val filteredRoutes = arrayListOf<RouteInfo>()
        routes.forEach { route ->
            val extras = route.extras
            var sessionId: String? = null
            if (extras != null) {
                CastDevice.getFromBundle(extras)
                sessionId = extras.getString("com.google.android.gms.cast.EXTRA_SESSION_ID")
            }
            if (sessionId == null) {
                // Routes with an active cast session are skipped, as are the default route and the selected one
                val defaultRoute = router.defaultRoute
                // The default route is compared by identity, the last check by equality.
                if (defaultRoute !== route
                    && route.playbackType == RouteInfo.PLAYBACK_TYPE_REMOTE
                    && route != router.selectedRoute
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
    override fun onRouteAdded(router: MediaRouter, route: RouteInfo) {
        refreshRoutes()
    }

    override fun onRouteChanged(router: MediaRouter, route: RouteInfo) {
        refreshRoutes()
    }

    override fun onRouteRemoved(router: MediaRouter, route: RouteInfo) {
        refreshRoutes()
    }

    /**
     * Transmit found routes to listeners
     *
     * @param routes list of cast routes
     */
    abstract fun publishRoutes(routes: List<RouteInfo>)

    companion object
}
