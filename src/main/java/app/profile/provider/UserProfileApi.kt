package app.profile.provider

import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.api.user.model.AddUpdateProfileRequestDto
import com.sydarix.qub.api.user.model.Avatar
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.DefaultResponse

/**
 * Every call suspends and wraps its outcome in CommonResult, keyed by the owning userId.
 */
interface UserProfileApi {

    /**
     * Removes profileId under userId. The result carries the server's DefaultResponse, not the
     * removed profile.
     */
    suspend fun deleteProfile(userId: String, profileId: String): CommonResult<DefaultResponse>


    /**
     * create new Profile
     * @param addUpdateProfileRequestDto new profile
     * @return Profile account
     */
    suspend fun createProfile(
        userId: String,
        addUpdateProfileRequestDto: AddUpdateProfileRequestDto
    ): CommonResult<AccountProfile>

    /**
     * get list of profile in specific user
     * @param userId
     * @return list of AccountProfile
     */
    suspend fun getProfiles(userId: String): CommonResult<List<AccountProfile>>

    /**
     * avatars
     * @return avatars
     */
    suspend fun getAvatars(): CommonResult<List<Avatar>>

    /**
     * update account profile
     * @param userId
     * @param addUpdateProfileRequestDto
     * @return updated profile
     */
    suspend fun updateProfile(
        userId: String,
        profileId: String,
        addUpdateProfileRequestDto: AddUpdateProfileRequestDto
    ): CommonResult<AccountProfile>

    /**
     * get selected avatar
     * @param userId
     * @return selected avatar
     */
    suspend fun getAvatar(userId: String): CommonResult<Avatar>
}
