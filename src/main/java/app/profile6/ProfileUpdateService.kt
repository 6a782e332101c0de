/*
 * Contract that takes a user id and a profile request body, with no profile id, and returns the
 * resulting profile.
 */
package app.profile6

import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.api.user.model.AddUpdateProfileRequestDto
import com.sydarix.qub.common.CommonResult

interface ProfileUpdateService {
    suspend fun updateProfile(userId: String, addUpdateProfileRequestDto: AddUpdateProfileRequestDto): CommonResult<AccountProfile>
}
