package app.profile6

import com.sydarix.qub.api.user.model.AccountProfile
import com.sydarix.qub.common.CommonResult

interface AccountProfilesLoader {
    /**
     * Fetches available account profiles registered to
     * the user. If optional 'save' parameter is True, then
     * the first found MAIN profile is saved to persistent storage.
     *
     * @param userId         primary user identifier.
     * @param saveMainProfile if True, then the first found MAIN profile
     *                       is persisted to the properties storage
     *
     * @return list of 'AccountProfile' objects wrapped inside a 'CommonResult'.
     */
    suspend fun execute(
        userId: String,
        saveMainProfile: Boolean = false
    ): CommonResult<out List<AccountProfile>>
}
