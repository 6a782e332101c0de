/*
 * Sends a user's region change through RegionApi and returns the region the server reports as a
 * CommonResult. The public method runs the work on the IO dispatcher and turns any thrown
 * exception into an error result. The private helper converts the enum to a region code, sends it,
 * and maps the response back.
 */
package app.profile.provider

import app.region.UserRegionMapper.Companion.toRegionCode
import app.user.region.UserRegionService
import app.user.region.fromRegionCode
import app.userapi.RegionApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.user.UserRegionEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserPreferencesProvider(private val userPreferencesService: RegionApi) : UserRegionService {
    override suspend fun updateUserRegion(
        userId: String,
        region: UserRegionEnum
    ): CommonResult<UserRegionEnum> {

       return withContext(Dispatchers.IO) {

            return@withContext try {

                updateUserRegionResult(userId, region)
            } catch (e: Exception) {

                CommonResult.error(e)
            }
        }
    }

    private suspend fun updateUserRegionResult(
        userId: String,
        userRegionEnum: UserRegionEnum
    ): CommonResult<UserRegionEnum> {

        val regCode = userRegionEnum.toRegionCode()

        val response = userPreferencesService.setRegion(userId, regCode)

        // Null and unsuccessful responses both end as error results.
        if (response != null) {
            if (response.isSuccessful) {
                // The returned region comes from the response body, not from the request, so a
                // null body hands a null code to fromRegionCode.
                return CommonResult.success(fromRegionCode(response.body()?.regionCode))
            } else {
                return CommonResult.error(Exception(response.message()))
            }
        }
        // Reached only when response is null, so the exception carries a null message.
        return CommonResult.error(Exception(response?.message()))
    }
}
