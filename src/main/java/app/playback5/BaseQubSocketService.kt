/*
 * Connects the socket to the app's auth session. It subscribes to a fixed set of server events and
 * turns local playback callbacks into outgoing socket events. Incoming events are passed on to the
 * play, connect and profile listeners. Subclasses supply the channel key and three channel names.
 * Outgoing playback events go through a duplicate check, and progress events also through a
 * 15-second throttle, before emit sends them. Token and session refreshes run on a private
 * coroutine scope; the login-state collector starts them from init, and each subscribe starts them
 * again.
 */
package app.playback5

import app.auth.refresh.SessionRefresher
import app.time2.Clock
import auth.AuthService
import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import device.id.DeviceIdProvider
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import listeners.PlayListener
import listeners.ProfileListener
import listeners.SocketConnectListener
import listeners.SocketListener
import media.util.filterNonBlank
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import credentials.CredentialsValidator
import socket.SocketService

abstract class BaseQubSocketService(
    private val socketService: SocketService,
    private val socketTokenProvider: SessionRefresher,
    private val authenticationService: AuthService,
    private val clock: Clock,
    private val getDeviceIdUseCase: DeviceIdProvider,
    dispatcher: CoroutineDispatcher,
) : CredentialsValidator, SocketListener {

    companion object {
        /**
         * Progress events are limited to one per 15 whole seconds; see isProgressDue.
         */
        private const val PROGRESS_LIMIT_IN_SECONDS = 15
    }

    /**
     * Millis of the last sent progress event. Because it starts at 0, the first progress check is
     * due once the clock reads 15000 or more.
     */
    private var lastProgressSentAt: Long = 0

    private var playListener: PlayListener? = null
    private var connectListener: SocketConnectListener? = null
    /**
     * Name of the last event passed to the duplicate check. It starts empty, so the first event of
     * any real name is sent.
     */
    private var lastEventName: String = ""
    /**
     * Duplicates are kept, so a listener added twice is notified twice and needs two removals.
     */
    private var profileListeners: MutableList<ProfileListener> = mutableListOf()

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. The handler logs any
     * uncaught exception as a Timber warning instead of rethrowing it.
     */
    private val scope =
        CoroutineScope(dispatcher + SupervisorJob() + CoroutineErrorHandler(CoroutineExceptionHandler))

    abstract val channelKey: String
    abstract val userChannel: String
    abstract val profileChannel: String
    abstract val playbackChannel: String

    init {
        // Collection starts at construction, so login-state changes trigger token refreshes even
        // before subscribe is called.
        observeLoginFlow()
    }

    /**
     * Refreshes only while the auth token is not expired. The refresh runs asynchronously, so
     * callers return before it finishes.
     */
    open fun updateSocketToken() {
        if (!authenticationService.isTokenExpired()) {
            scope.launch {
                socketTokenProvider.refresh()
            }
        }
    }

    private fun observeLoginFlow() {
        scope.launch {
            // Every emission of loggedInState, whatever its value, triggers updateSocketToken.
            authenticationService.loggedInState.collect {
                updateSocketToken()
            }
        }
    }

    private fun buildChannels(): Array<String> = filterNonBlank(
        userChannel,
        profileChannel,
        playbackChannel,
    )

    /**
     * Integer division truncates to whole seconds: 14999 ms elapsed gives 14 and is not due, while
     * 15000 ms gives 15 and is.
     */
    private fun isProgressDue(): Boolean =
        (clock.currentTimeMillis() - lastProgressSentAt) / 1000 >= PROGRESS_LIMIT_IN_SECONDS

    // Progress events are always sent; any other event only when it differs from the last one
    private fun shouldSendEvent(eventName: String): Boolean =
        eventName == "playback_in_progress" || eventName != lastEventName

    private fun sendPlaybackEvent(
        eventName: String,
        permissions: List<String>,
        coe: ContentOwnerEnum?,
    ) {
        if (!shouldSendEvent(eventName)) return
        // Recorded before the payload is built, so it is updated even when the payload ends up
        // empty.
        lastEventName = eventName
        val arr = mutableListOf<JSONObject>()
        val obj = JSONObject()

        if (permissions.isNotEmpty()) {
            // intersect keeps the order of the session roles, so the first session role that is
            // also in permissions wins. Roles [b, c] with permissions [a, b] send permissionId b;
            // no overlap sends none.
            authenticationService.getSessionRoles().intersect(permissions).firstOrNull()?.let { permissionId ->
                obj.putOpt("permissionId", permissionId)
            }
        }

        coe?.let { obj.putOpt("owner", it.value) }
        // putOpt skips null values, so a null device id leaves the key out.
        obj.putOpt("deviceId", getDeviceIdUseCase.execute())

        // An empty object is not added, so the payload list is empty when no permission, owner or
        // device id was set.
        if (obj.length() > 0) {
            arr += obj
        }

        // Playback events go only to the profile channel.
        emit(eventName, arr, profileChannel)
    }

    override fun subscribe() {
        val channels = buildChannels()
        // Channels are set before any listening starts, and the service itself receives every
        // event through onEventReceived.
        socketService.setChannels(*channels)
        socketService.setSocketListener(this)
        socketService.listenTo("playback_limit_reached")
        socketService.listenTo("user_deleted")
        socketService.listenTo("account_profile_added")
        socketService.listenTo("account_profile_updated")
        socketService.listenTo("account_profile_removed")
        socketService.listenTo("user_updated")
        socketService.listenTo("user_logout")
        // Each subscribe, including each resubscribe, also requests a token refresh.
        updateSocketToken()
    }

    override fun resubscribe() {
        subscribe()
    }

    override fun refreshSocketToken() {
        updateSocketToken()
    }

    @Throws(JSONException::class)
    open fun emit(action: String, payload: List<JSONObject>?, vararg channels: String) {
        val data = JSONObject()
        // The channel names are wrapped as a JSON array under channelKey, e.g. {channelKey:
        // [profileChannel]}.
        data.put(channelKey, JSONArray(channels))
        socketService.emit(action, data, payload)
    }

    override fun onPlaybackInProgress(
        permissions: List<String>,
        coe: ContentOwnerEnum?,
    ) {
        if (isProgressDue()) {
            // The clock is read again after the check, so the stored time can be slightly later
            // than the one tested.
            lastProgressSentAt = clock.currentTimeMillis()
            sendPlaybackEvent("playback_in_progress", permissions, coe)
        }
    }

    override fun onPlaybackEnded(
        permissions: List<String>,
        coe: ContentOwnerEnum?,
    ) {
        sendPlaybackEvent("playback_ended", permissions, coe)
    }

    override fun onPlaybackPaused(
        permissions: List<String>,
        coe: ContentOwnerEnum?
    ) {
        sendPlaybackEvent("playback_paused", permissions, coe)
    }

    override fun onEventReceived(eventName: String, jsonData: JSONObject?) {
        when (eventName) {
            "playback_limit_reached" -> {
                val owner = try {
                    // A missing payload or owner gives an empty string, which valueOf rejects. The
                    // owner then falls back to null, as it does for any unknown name.
                    ContentOwnerEnum.valueOf(jsonData?.optString("owner") ?: "")
                } catch (e: IllegalArgumentException) {
                    null
                }
                // optString yields an empty string for a missing key, so listeners get "" rather
                // than null.
                val permissionId = jsonData?.optString("permissionId") ?: ""
                playListener?.onPlaybackLimitReached(permissionId, owner)
            }

            "user_deleted" -> {
                connectListener?.onUserDeleted()
            }

            "account_profile_added" -> {
                profileListeners.forEach { listener ->
                    listener.onProfileAdded()
                }
            }

            "account_profile_updated" -> {
                // A missing profile object or missing fields give empty strings to every listener.
                val payload = jsonData?.optJSONObject("profile")
                profileListeners.forEach { listener ->
                    val profileId = payload?.optString("id") ?: ""
                    val name = payload?.optString("name") ?: ""
                    val imagePath = payload?.optString("imagePath") ?: ""
                    listener.onProfileUpdated(profileId, name, imagePath)
                }
            }

            "account_profile_removed" -> {
                val payload = jsonData?.optJSONObject("profile")
                profileListeners.forEach { listener ->
                    listener.onProfileRemoved(payload?.optString("id") ?: "")
                }
            }

            "user_updated" -> {
                // Runs asynchronously; a failure is only logged by the scope's handler.
                scope.launch { authenticationService.refreshSessionAsync() }
            }

            "user_logout" -> {
                // Resets synchronously within the callback, unlike the user_updated refresh.
                authenticationService.reset()
            }
        }
    }

    override fun addProfileListener(socketProfileListener: ProfileListener) {
        profileListeners.add(socketProfileListener)
    }

    override fun removeProfileListener(socketProfileListener: ProfileListener) {
        profileListeners.remove(socketProfileListener)
    }

    override fun setPlayListener(socketPlayListener: PlayListener) {
        playListener = socketPlayListener
    }

    override fun setConnectListener(socketConnectListener: SocketConnectListener) {
        connectListener = socketConnectListener
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so the scope uses this element as its
     * exception handler; it logs the exception and does not rethrow it.
     */
    private class CoroutineErrorHandler(key: CoroutineContext.Key<CoroutineExceptionHandler>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            timber.log.Timber.w(exception.toString())
        }
    }
}
