/*
 * Fetches the list of available avatars by delegating directly to the profile API and returning
 * its result unchanged.
 */
package app.profile6

import app.profile.provider.UserProfileApi
import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.CommonResult

class ProfileAvatarsDelegate(private val profileDetailProvider: UserProfileApi) : ProfileAvatarsProvider {
    override suspend fun getAvatars(): CommonResult<out List<Avatar>> {
        return profileDetailProvider.getAvatars()
    }
}
