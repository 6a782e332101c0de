/*
 * Loads a user's account profiles from the profile API and returns that result unchanged. When
 * saving is requested and the load succeeded with data, it also writes the first MAIN-type
 * profile's id, name and image path to preferences.
 */
package app.profile6

import app.prefs.PreferenceStore
import app.profile.provider.UserProfileApi
import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.user.AccountProfileTypeEnum

class GetUserAccountProfilesUseCase(
    private val profileDetailProvider: UserProfileApi,
    private val propertiesService: PreferenceStore
) : AccountProfilesLoader {
    private fun saveProfileProperties(profile: AccountProfile) {
        propertiesService.putString("ACCOUNT_PROFILE_ID", profile.id)
        propertiesService.putString("ACCOUNT_PROFILE_NAME", profile.name)
        propertiesService.putString("ACCOUNT_PROFILE_IMAGE_PATH", profile.imagePath)
    }

    override suspend fun execute(
        userId: String,
        saveMainProfile: Boolean
    ): CommonResult<out List<AccountProfile>> {
        val accountProfilesResult: CommonResult<out List<AccountProfile>> =
            profileDetailProvider.getProfiles(userId)

        // An error status or null data skips the saving step entirely.
        if (accountProfilesResult.status == Status.SUCCESS) {
            accountProfilesResult.data?.let { accountProfiles ->
                val mainProfile = accountProfiles.find { profile ->
                    (profile.type == AccountProfileTypeEnum.MAIN)
                }
                // Nothing is written when saveMainProfile is false or no profile has type MAIN, so
                // any earlier saved values stay as they were.
                if (saveMainProfile) {
                    mainProfile?.let {
                        saveProfileProperties(it)
                    }
                }
            }
        }
        return accountProfilesResult
    }
}
