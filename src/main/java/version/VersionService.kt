/*
 * Contract for a suspending version check that returns a version status for an app family,
 * platform, app version and optional major OS version.
 */
package version

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.version.dto.VersionStatusDto

interface VersionService {
    suspend fun checkVersion(
        family: FamilyTypeEnum,
        platform: String,
        appVersion: String,
        majorOsVersion: String?
    ): CommonResult<VersionStatusDto>

}
