/*
 * Contract for fetching the full list of available avatars, wrapped in a CommonResult.
 */
package app.profile6

import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.CommonResult

interface ProfileAvatarsProvider {
    suspend fun getAvatars() : CommonResult<out List<Avatar>>
}
