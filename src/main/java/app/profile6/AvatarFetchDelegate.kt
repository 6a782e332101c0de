/*
 * Fetches one user's avatar by passing the user id straight to the profile API and returning its
 * result unchanged.
 */
package app.profile6

import app.profile.provider.UserProfileApi
import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.CommonResult

class AvatarFetchDelegate(private val profileDetailProvider: UserProfileApi) : AvatarFetchService {
    override suspend fun getAvatar(userId: String): CommonResult<Avatar> {
        return profileDetailProvider.getAvatar(userId)
    }
}
