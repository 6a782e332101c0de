/*
 * Asks VersionStatusApi for the version status of an app family on a platform, and converts the
 * response into a CommonResult of VersionStatusDto.
 */
package mobile.provider

import app.mapping.toVersionStatusDto
import app.version.VersionStatusApi
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.version.dto.VersionStatusDto
import version.VersionService

class VersionStatusProvider(
    private val qubMobileService: VersionStatusApi
) : VersionService {
    override suspend fun checkVersion(
        family: FamilyTypeEnum,
        platform: String,
        appVersion: String,
        majorOsVersion: String?
    ): CommonResult<VersionStatusDto> {
        val result = try {
            // Any exception thrown while fetching returns an error with no cause attached.
            qubMobileService.fetchVersionStatus(
                appName = family.value,
                appVersion = appVersion,
                platform = platform,
                majorOSVersion = majorOsVersion.orEmpty()
            )
        } catch (e: Exception) {
            return CommonResult.error()
        }

        return try {
            // A non-2xx or null response becomes an error wrapping the response message. A
            // successful response with an empty body becomes a success holding null.
            if (result?.isSuccessful == true) {
                val versionStatus = result.body()

                CommonResult.success(versionStatus?.let { it.toVersionStatusDto() })
            } else {
                CommonResult.error(Exception(result?.message()))
            }
        } catch (e: Exception) {
            CommonResult.error()
        }
    }
}
