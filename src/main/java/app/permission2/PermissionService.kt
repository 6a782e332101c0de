/*
 * Suspending check of one permission for a channel and device, whose result may be null.
 */
package app.permission2

import com.sydarix.qub.common.CommonResult

interface PermissionService {

    suspend fun checkPermission(
        channel: String,
        permissionId: String,
        deviceId: String
    ): CommonResult<Boolean>?

}
