/*
 * The status depends on the family, the app version and a major OS version that may be null; it
 * arrives in a CommonResult.
 */
package versioning

import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.version.dto.VersionStatusDto

/**
 * Tells whether this app version must, or may, be updated.
 */
interface VersionStatusUseCase {
    suspend fun execute(
        family: FamilyTypeEnum,
        appVersion: String,
        majorOsVersion: String?
    ): CommonResult<VersionStatusDto>
}
