/*
 * Session hooks: one may wipe downloads, the other persists session details.
 */
package downloads

interface SessionListener {
    fun clearDownloadsIfNeeded()
    fun saveSessionInfo()
}
