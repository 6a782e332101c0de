/*
 * Compares the current auth session with the user id and groups saved in preferences, and wipes
 * every download when they call for it. The session's id and groups are written back separately.
 * clearDownloadsIfNeeded must run before saveSessionInfo, because saving first makes the stored id
 * equal the current one and hides any user change.
 */
package downloads

import app.auth.claims.groups
import app.license.DownloadStore
import app.prefs.PreferenceStore
import auth.AuthService

/**
 * Responsibility: Automatically handle session changes for downloads
 *  - Clears downloads when a different user logs in or user downgrades from ad-free.
 *  - Updates persisted session info (last user id and groups).
 */
class UserSessionSyncer(
    private val qubAuthenticationService: AuthService,
    private val propertiesService: PreferenceStore,
    private val offlineVideoManager: DownloadStore,
) : SessionListener {

    override fun clearDownloadsIfNeeded() {
        if (isUserChanged() || isSameUserWithoutAds()) {
            offlineVideoManager.clearAll()
        }
    }

    override fun saveSessionInfo() {
        storeLastUserAndGroups()
    }

    private fun isUserChanged(): Boolean {
        val uuid = qubAuthenticationService.getUserSession()?.uuid
        val lastUserId = propertiesService.getString("LAST_USER_ID", "")
        // A change counts only when both ids are non-blank and differ. On a first login the stored
        // id is empty, so nothing is cleared, and with no session nothing is cleared either.
        return !uuid.isNullOrBlank() && !lastUserId.isNullOrBlank() && uuid != lastUserId
    }

    private fun isSameUserWithoutAds(): Boolean {
        val uuid = qubAuthenticationService.getUserSession()?.uuid
        val lastUserId = propertiesService.getString("LAST_USER_ID", "")
        val isUserSame = !uuid.isNullOrBlank() && !lastUserId.isNullOrBlank() && uuid == lastUserId
        if (!isUserSame) return false
        val isValidSession = qubAuthenticationService.isSessionValid()
        val lastUserGroups = propertiesService.getString("LAST_USER_GROUPS", "")
        // Groups are stored as one comma-joined string, so contains matches any group name that
        // includes "WITHOUT-AD". A clear also needs the current session to be invalid.
        return lastUserGroups != null && lastUserGroups.contains("WITHOUT-AD") && !isValidSession
    }

    /**
     * The id is written only when the session has one. Groups are written only when non-empty, so
     * a session with no groups leaves the earlier LAST_USER_GROUPS value in place.
     */
    private fun storeLastUserAndGroups() {
        val session = qubAuthenticationService.getUserSession()
        session?.uuid?.let {
            propertiesService.putString("LAST_USER_ID", it)
        }
        val groups = session?.groups
        if (!groups.isNullOrEmpty()) {
            propertiesService.putString("LAST_USER_GROUPS", groups.joinToString(","))
        }
    }
}
