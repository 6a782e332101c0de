/*
 * Suspending contract for checking whether a channel grants a given permission identifier.
 */
package app.channel.permission

import com.sydarix.qub.common.CommonResult

interface ChannelPermissionApi {

    suspend fun checkPermission(channel: String, permissionId: String): CommonResult<Boolean?>?
}
