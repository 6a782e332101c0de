/*
 * Suspending contract for changing the current region and returning the outcome as a CommonResult.
 */
package app.user.region

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.user.UserRegionEnum

interface CurrentRegionService {

    suspend fun updateRegion(userRegionEnum: UserRegionEnum): CommonResult<UserRegionEnum>
}
