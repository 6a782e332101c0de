/*
 * Contract for changing an existing profile of a user, returning the resulting profile wrapped in
 * a CommonResult.
 */
package app.profile6

import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.api.user.model.AddUpdateProfileRequestDto
import com.sydarix.qub.common.CommonResult

interface ProfileEditService {
    suspend fun editProfile(userId: String, profileId: String, addUpdateProfileRequestDto: AddUpdateProfileRequestDto): CommonResult<AccountProfile>
}
