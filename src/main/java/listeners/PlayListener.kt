/*
 * Called with the permission id and the content owner, which may be null.
 */
package listeners

import com.sydarix.qub.common.media.dto.ContentOwnerEnum

/** Told when the account reached its limit of concurrent streams. */
interface PlayListener {
    fun onPlaybackLimitReached(permissionId: String, owner: ContentOwnerEnum?)
}
