/*
 * Sends a user's request body to the profile API's createProfile, which takes no profile id, and
 * returns the resulting profile result unchanged.
 */
package app.profile6

import app.profile.provider.UserProfileApi
import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.api.user.model.AddUpdateProfileRequestDto
import com.sydarix.qub.common.CommonResult

class ProfileUpdateDelegate(private val profileDetailProvider: UserProfileApi) : ProfileUpdateService {
    override suspend fun updateProfile(
        userId: String,
        addUpdateProfileRequestDto: AddUpdateProfileRequestDto
    ): CommonResult<AccountProfile> {
        return profileDetailProvider.createProfile(userId, addUpdateProfileRequestDto)
    }
}
