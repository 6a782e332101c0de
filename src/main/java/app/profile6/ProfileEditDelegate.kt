/*
 * Edits an existing profile by forwarding the user id, profile id and request body to the profile
 * API's updateProfile, returning the updated profile result unchanged.
 */
package app.profile6

import app.profile.provider.UserProfileApi
import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.api.user.model.AddUpdateProfileRequestDto
import com.sydarix.qub.common.CommonResult

class ProfileEditDelegate(private val profileDetailProvider: UserProfileApi) : ProfileEditService {
    override suspend fun editProfile(
        userId: String,
        profileId: String,
        addUpdateProfileRequestDto: AddUpdateProfileRequestDto
    ): CommonResult<AccountProfile> {
        return profileDetailProvider.updateProfile(userId, profileId, addUpdateProfileRequestDto)
    }
}
