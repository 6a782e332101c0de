/*
 * Defines the cast control surface used by the app: loading a track and adding player listeners
 * drive remote playback, the state properties report connection progress, and route methods cover
 * discovery, observation, the route button and selecting a device. In CastService, routes reach
 * callers through observeRoutes or routes2 only after startRoutesDiscovery has registered a router
 * callback, and removeRoutesCallback stops that flow.
 */
package cast

import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import androidx.annotation.ColorInt
import app.cast.media.CastMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

@UnstableApi
public interface CastController {
    public fun loadTrack(mediaTrack: CastMediaData, position: Long)

    public fun addPlayerListener(listener: Player.Listener)

    public fun removePlayerListener(listener: Player.Listener)

    public val isConnected: Boolean

    public val isConnecting: Boolean

    public val player: Player?

    public val isMediaFinished: Boolean

    public fun removeRoutesCallback()

    public fun observeRoutes(): SharedFlow<List<MediaRouter.RouteInfo>>

    public fun setMediaRouteButton(
        mediaRouteButton: MediaRouteButton?,
        @ColorInt notConnectedColor: Int?,
        @ColorInt connectedColor: Int?
    )

    public fun setConnected(connected: Boolean)

    /**
     * In CastService this is null unless the cast state is connected.
     */
    public val currentRoute: MediaRouter.RouteInfo?

    public fun startRoutesDiscovery(castReceiverAppId: String, coroutineScope: CoroutineScope)

    public fun addCastStatusListener(castStatusListener: CastStatusListener)

    public fun endSession()

    public fun removeCastStatusListener(castStatusListener: CastStatusListener)

    /**
     * Null until route discovery has been started, and again after the routes callback is removed.
     */
    public val routes2: List<MediaRouter.RouteInfo>?

    public fun selectRoute(
        route: MediaRouter.RouteInfo
    )
}
