/*
 * Checks playback permission through StartStatusApi on the IO dispatcher, turning the response, or
 * any exception other than cancellation, into a CommonResult.
 */
package app.playback3

import app.permission2.PermissionService
import app.playback4.StartStatusApi
import com.sydarix.qub.common.CommonResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConcurrentPlaybackProvider(
    private val concurrentPlaybackService: StartStatusApi,
) : PermissionService {

    override suspend fun checkPermission(
        channel: String,
        permissionId: String,
        deviceId: String
    ): CommonResult<Boolean> {
        return try {
            withContext(Dispatchers.IO) {
                val response = concurrentPlaybackService.fetchStartStatus(
                    channel,
                    permissionId,
                    deviceId
                )
                // A null or unsuccessful response gives an error; a successful one with a null
                // body gives success(false).
                if (response?.isSuccessful == true) {
                    val body = response.body()
                    // Either flag grants permission; for example, canResume true and canStart
                    // false gives true.
                    val canStart = body?.canResume == true || body?.canStart == true
                    CommonResult.success(canStart)
                } else {
                    CommonResult.error()
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of becoming an error
            // result.
            throw e
        } catch (e: Exception) {
            CommonResult.error(e)
        }
    }
}
