/*
 * Gives AuthService a shared base that keeps the user session as JSON in a preference store under
 * one key, converted with a Moshi adapter. The constructor loads any stored session. Saving writes
 * a new one and may set the connected flag, and logout or disconnect clear both the field and the
 * stored copy. getUserSession, the name, id and token getters, and the role and subscription
 * checks all reparse the stored JSON on each call. That makes the store, not the field, the copy
 * they read. Subclasses supply fetchSessionAsync.
 */
package auth

import com.sydarix.qub.common.authentication.dto.UserSession
import com.sydarix.qub.common.media.dto.PermissionEnum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import app.prefs.PreferenceStore
import app.prefs.setConnected
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import app.auth.claims.email
import app.auth.claims.givenName
import app.auth.claims.groups
import app.auth.claims.subscriptions
import java.util.Locale

abstract class BaseAuthService(
    private val properties: PreferenceStore,
    moshi : Moshi,
    private val sessionKey: String = "user_session"
) : AuthService {

    var session : UserSession? = null

    /**
     * Leaves session unchanged when nothing is stored under the key.
     */
    fun loadSession(){
        properties.getNullableString(sessionKey, null)?.let {
            session = sessionAdapter.fromJson(it)
        }
    }

    val mutableLoggedIn = MutableSharedFlow<Boolean>()
    override val loggedInState : SharedFlow<Boolean> = mutableLoggedIn

    private val sessionAdapter: JsonAdapter<UserSession> = moshi.adapter(UserSession::class.java)

    var _listeners = mutableListOf<AuthListener>()
        private set
    var _sessionListeners = mutableListOf<SessionListener>()
        private set

    /**
     * Must stay below the sessionAdapter declaration, because initializers run in source order and
     * an earlier init would find the adapter unset.
     */
    init {
        loadSession()
    }

    override suspend fun isLoggedIn(): Boolean = false

    override fun addAuthListener(listener: AuthListener) {
        _listeners.add(listener)
    }

    override fun removeAuthListener(listener: AuthListener) {
        _listeners.remove(listener)
    }

    /** Called when we are asked to initialize. */
    override suspend fun initializeAsync(){}

    override fun disconnect(){
        clearSession()
    }

    override fun logout() {
        clearSession()
    }

    override suspend fun refreshSessionAsync(){
        fetchSessionAsync()
    }

    override fun hasSession(): Boolean = session != null

    /**
     * Used by both logout and disconnect. Removing the stored key also makes later getUserSession
     * calls return null.
     */
    private fun clearSession(){
        session = null
        properties.remove(sessionKey)

        updateConnected(false)
    }

    override fun saveUserSession(
        accessToken: String?,
        refreshToken: String?,
        idToken: String?,
        uuid: String?,
        userRegion: Int?
    ){
        session = UserSession(
            accessToken, refreshToken, idToken, uuid, userRegion
        )
        properties.putString(sessionKey, sessionAdapter.toJson(session))

        // A null idToken leaves the connected flag as it was. An empty one sets it to false, and
        // any non-empty one sets it to true.
        idToken?.length?.let {
            updateConnected(it > 0)
        }
    }

    abstract override suspend fun fetchSessionAsync()

    private fun updateConnected(connected: Boolean) {
        properties.setConnected(connected)
    }

    companion object {}

    override val userName: String
        get() = getUserSession()?.givenName ?: ""

    /**
     * Overwrites the in-memory session with the stored copy whenever one exists, so a value set
     * directly on the field is replaced on the next read.
     */
    override fun getUserSession(): UserSession? {
        properties.getNullableString(sessionKey, null)?.let {
            session = sessionAdapter.fromJson(it)
        }
        return session
    }

    override fun addSessionListener(listener: SessionListener) {
        _sessionListeners.add(listener)
    }

    override fun removeSessionListener(listener: SessionListener) {
        _sessionListeners.remove(listener)
    }

    override fun getSessionRoles(): List<String> {
        return getUserSession()?.groups ?: listOf()
    }

    override fun hasSubscription(subscriptionsToVerify: List<String>): Boolean {

        // No subscription is needed when nothing or PUBLIC is requested.
        if(subscriptionsToVerify.isEmpty() || subscriptionsToVerify.contains("PUBLIC")){
            return true
        }

        // Every list is uppercased with the same locale, so matching ignores case: requesting
        // ["premium"] when a role is "Premium" returns true.
        val basePermissions = getSessionPermissions()?.map { it.uppercase(Locale.CANADA_FRENCH) }
        val sessionRoles = getSessionRoles().map { it.uppercase(Locale.CANADA_FRENCH) }

        val upperCaseSubscriptionsToVerify = subscriptionsToVerify.map { it.uppercase(Locale.CANADA_FRENCH) }

        // Null permissions count as no static match.
        val hasStaticSubscription = basePermissions?.intersect(upperCaseSubscriptionsToVerify)?.isNotEmpty() ?: false
        val hasSocialSubscription = sessionRoles.intersect(upperCaseSubscriptionsToVerify).isNotEmpty()

        return hasStaticSubscription || hasSocialSubscription
    }

    open fun getSessionPermissions(): List<String>? {
        return getUserSession()?.subscriptions
    }

    /**
     * True only when some role, once uppercased, equals the enum's value.
     */
    fun hasCarrierPermission(): Boolean {
        return getSessionRoles().firstOrNull {
            it.uppercase(Locale.CANADA_FRENCH) == PermissionEnum.VIDEOTRON.value
        }?.isNotEmpty() == true
    }

    override val userId: String
        get() = getUserSession()?.email ?: ""

    override val accessToken: String
        get() = getUserSession()?.accessToken ?: ""

}
