/*
 * Deletes one profile of a user by passing both ids to the profile API and returning its response
 * unchanged.
 */
package app.profile6

import app.profile.provider.UserProfileApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.DefaultResponse

class ProfileDeleteDelegate(private val profileDetailProvider: UserProfileApi) : ProfileDeleteService {
    override suspend fun deleteProfile(
        userId: String,
        profileId: String
    ): CommonResult<DefaultResponse> {
        return profileDetailProvider.deleteProfile(userId, profileId)
    }
}
