/*
 * Bridges the cast framework, the media router and the app. At construction it collects each
 * CastContext from the wrapper and registers a cast state listener. That listener recolours the
 * route button and tells status listeners whether a device is connected. Playback calls pass
 * straight to the wrapper. Route discovery registers a RoutesCallback once, which pushes route
 * lists into a shared flow. The button and the two colours are stored by setMediaRouteButton and
 * reused by later state changes.
 */
package cast

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.media3.cast.CastPlayer
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import androidx.annotation.ColorInt
import app.cast.media.CastMediaData
import app.cast3.CastRouteCallback
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastState
import com.sydarix.googlecast.mediaroute.ColorableMediaRouteButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Provides casting functionality including player wrapping, session handling, route discovery, and status listeners.
 *
 * This service observes the cast state, sets up the media route button, discovers routes, notifies on cast status changes, and interacts with the cast player.
 *
 * Features the following:
 * - Cast state observing
 * - Media route button setup
 * - Route discovery
 * - Cast status listeners
 * - Interaction with the cast player such as loading tracks, adding/removing listeners, stopping cast playback, and ending the session.
 */
@UnstableApi
public class CastService(
    private val context: Context,
    private val castPlayerWrapper: CastPlayerWrapper2,
    private val mediaRouter: MediaRouter
) : CastController {
    /**
     * Kept after a null is passed to setMediaRouteButton, so that button is only hidden, and later
     * tint updates still reach it.
     */
    private var mediaRouteButton: MediaRouteButton? = null

    /**
     * A null colour leaves the button tint unchanged.
     */
    @ColorInt
    private var notConnectedColor: Int? = null

    @ColorInt
    private var connectedColor: Int? = null

    /**
     * Non-null while a discovery callback is registered with the router; it blocks a second
     * registration and backs routes2.
     */
    private var mediaRouterCallback: CastRouteCallback? = null

    /**
     * Concurrent key set: a listener added twice is notified once, and iteration does not fail if
     * listeners are added or removed meanwhile.
     */
    private val castStatusListeners = ConcurrentHashMap.newKeySet<CastStatusListener>()

    /**
     * No replay or buffer: lists emitted before a collector subscribes are lost, and with no
     * collectors an emit is simply dropped.
     */
    private val routesFlow = MutableSharedFlow<List<MediaRouter.RouteInfo>>()

    /**
     * Starts observing as soon as the service exists, so no separate start call is needed.
     */
    init {
        observeCastStatus()
    }

    private fun stopCasting() {
        // Stops remote media but keeps the session; each link is null-checked, so with no session
        // this does nothing.
        castPlayerWrapper.castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.stop()
    }

    private fun notifyCastStatusListeners(
        connected: Boolean = false
    ) {
        castStatusListeners.forEach {
            it.onCastStatusChanged(connected)
        }
    }

    private fun observeCastStatus() {
        // Runs on the main thread, and a state listener is added for every CastContext the flow
        // emits.
        MainScope().launch {
            castPlayerWrapper.castContextFlow.collect {
                // Keep the button tint and the listeners in sync with the cast state
                it.addCastStateListener { castState ->
                    updateColorForState(castState)

                    // CONNECTING counts as not connected for status listeners, yet
                    // updateColorForState gives it the connected tint.
                    when (castState) {
                        CastState.NO_DEVICES_AVAILABLE,
                        CastState.NOT_CONNECTED,
                        CastState.CONNECTING ->
                            notifyCastStatusListeners()
                        CastState.CONNECTED ->
                            notifyCastStatusListeners(connected = true)
                    }
                }
            }
        }
    }

    /**
     * Does nothing for a null colour or for a button that is not a ColorableMediaRouteButton.
     */
    private fun updateButtonColor(@ColorInt color: Int?) {
        color?.let {
            val imageView = mediaRouteButton
            if (imageView is ColorableMediaRouteButton) {
                imageView.setIndicatorTint(color)
            }
        }
    }

    private fun updateColorForState(castState: Int?) {
        // A null state, meaning no cast context, falls into the not-connected tint.
        if (castState == CastState.CONNECTING || castState == CastState.CONNECTED) {
            updateButtonColor(connectedColor)
        } else {
            updateButtonColor(notConnectedColor)
        }
    }

    override fun loadTrack(mediaTrack: CastMediaData, position: Long) {
        castPlayerWrapper.loadTrack(mediaTrack, position)
    }

    override fun addPlayerListener(listener: Player.Listener) {
        castPlayerWrapper.addPlayerListener(listener)
    }

    override fun removePlayerListener(listener: Player.Listener) {
        castPlayerWrapper.removePlayerListener(listener)
    }

    /**
     * False when there is no cast context.
     */
    override val isConnected: Boolean
        get() = castPlayerWrapper.castContext?.castState == CastState.CONNECTED

    override val isConnecting: Boolean
        get() = castPlayerWrapper.castContext?.castState == CastState.CONNECTING

    override val player: CastPlayer?
        get() = castPlayerWrapper.player

    override val isMediaFinished: Boolean
        get() {
            // Any null in the chain gives null, which is not equal to the finished reason, so the
            // result is false.
            return castPlayerWrapper.castContext?.sessionManager?.currentCastSession?.remoteMediaClient?.idleReason == MediaStatus.IDLE_REASON_FINISHED
        }

    override fun removeRoutesCallback() {
        // Clearing the field lets a later startRoutesDiscovery register again and makes routes2
        // return null.
        mediaRouterCallback?.let {
            mediaRouter.removeCallback(it)
            mediaRouterCallback = null
        }
    }

    override fun observeRoutes(): SharedFlow<List<MediaRouter.RouteInfo>> {
        // Read-only view so callers cannot emit into the route stream.
        return routesFlow.asSharedFlow()
    }

    override fun setMediaRouteButton(
        mediaRouteButton: MediaRouteButton?,
        @ColorInt notConnectedColor: Int?,
        @ColorInt connectedColor: Int?
    ) {
        // Colours are stored even when no button is given, for use by later state changes.
        this.notConnectedColor = notConnectedColor
        this.connectedColor = connectedColor
        if (mediaRouteButton == null) {
            this.mediaRouteButton?.visibility = View.GONE
        } else {
            this.mediaRouteButton = mediaRouteButton
            CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton)
        }

        val castContext = castPlayerWrapper.castContext
        // Applies the tint for the current state immediately rather than waiting for the next
        // state change.
        updateColorForState(castContext?.castState)
        // A null context gives a null state, which is not NO_DEVICES_AVAILABLE, so the button is
        // shown; with NO_DEVICES_AVAILABLE its visibility is left as it was.
        if (castContext?.castState != CastState.NO_DEVICES_AVAILABLE &&
            mediaRouteButton != null
        ) {
            mediaRouteButton.visibility = View.VISIBLE
        }
    }

    override fun setConnected(connected: Boolean) {
        if (connected) {
            endSession()
        } else {
            stopCasting()
        }
    }

    /**
     * Falls back to null while connecting or disconnected, even if the router has a selected
     * route.
     */
    override val currentRoute: MediaRouter.RouteInfo?
        get() = if (isConnected) {
            mediaRouter.selectedRoute
        } else {
            null
        }

    override fun startRoutesDiscovery(castReceiverAppId: String, coroutineScope: CoroutineScope) {
        // Only the first call registers; later calls ignore their app id and scope until
        // removeRoutesCallback runs.
        if (mediaRouterCallback == null) {
            mediaRouterCallback = RoutesCallback(coroutineScope, mediaRouter)
            val category = CastMediaControlIntent.categoryForCast(castReceiverAppId)
                ?: throw IllegalArgumentException("category must not be null")
            // Selector limited to the receiver app's cast category
            val controlCategories = ArrayList<String>()
            if (!controlCategories.contains(category)) {
                controlCategories.add(category)
            }
            // The selector and its bundle both carry the single cast category for the receiver
            // app.
            val bundle = Bundle()
            bundle.putStringArrayList("controlCategories", controlCategories)
            mediaRouter.addCallback(
                MediaRouteSelector(controlCategories, bundle),
                mediaRouterCallback!!,
                1
            )
        }
    }

    override fun addCastStatusListener(castStatusListener: CastStatusListener) {
        castStatusListeners.add(castStatusListener)
    }

    override fun endSession() {
        castPlayerWrapper.castContext?.sessionManager?.endCurrentSession(true)
    }

    override fun removeCastStatusListener(castStatusListener: CastStatusListener) {
        castStatusListeners.remove(castStatusListener)
    }

    /**
     * Applies the callback's own filter to the router's full route list at each read.
     */
    override val routes2: List<MediaRouter.RouteInfo>?
        get() = mediaRouterCallback?.filterRoutes(mediaRouter.routes)

    override fun selectRoute(
        route: MediaRouter.RouteInfo
    ) {
        mediaRouter.selectRoute(route)
    }

    /**
     * Inner class so it can emit into this service's routesFlow.
     */
    private inner class RoutesCallback(
        private val scope: CoroutineScope,
        router: MediaRouter
    ) : CastRouteCallback(router) {
        override fun publishRoutes(routes: List<MediaRouter.RouteInfo>) {
            // Emission runs in the scope given to startRoutesDiscovery, so route updates stop once
            // that scope is cancelled.
            scope.launch {
                routesFlow.emit(routes)
            }
        }
    }
}
