/*
 * Suspending contract for saving a region choice for a given user id and returning the result.
 */
package app.user.region

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.user.UserRegionEnum

interface UserRegionService {

    suspend fun updateUserRegion(userId: String, userRegionEnum: UserRegionEnum): CommonResult<UserRegionEnum>
}
