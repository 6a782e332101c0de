/*
 * Contract for fetching a single user's avatar, wrapped in a CommonResult.
 */
package app.profile6

import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.CommonResult

interface AvatarFetchService {
    suspend fun getAvatar(userId: String): CommonResult<Avatar>
}
