/*
 * Contract for deleting a user's profile, identified by user id and profile id.
 */
package app.profile6

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.DefaultResponse

interface ProfileDeleteService {
    suspend fun deleteProfile(userId: String, profileId: String): CommonResult<DefaultResponse>
}
