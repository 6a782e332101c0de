/*
 * Fetches version status for this platform and hides a suggested update whose version matches the
 * value stored under the "suggestResponse" preference, which is the key SuggestedVersionStore
 * writes. Any exception from the check becomes an error result instead of propagating.
 */
package app.version3

import app.prefs.PreferenceStore
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import com.sydarix.qub.common.version.dto.AppUpdateState
import com.sydarix.qub.common.version.dto.VersionStatusDto
import version.VersionService
import versioning.VersionStatusUseCase

class GetVersionStatusUseCase(
        private val propertyService: PreferenceStore,
        private val versionStatusProvider: VersionService,
        private val platformName: String
) : VersionStatusUseCase {

    /**
     * Returns true only for a successful result in SUGGESTED state whose suggestedVersion equals
     * the stored value. For example, stored "2.1" with suggested "2.1" gives true, while no stored
     * value with suggested "2.1" gives false.
     */
    private fun isUpdateSuggested(versionStatusResult: CommonResult<VersionStatusDto>): Boolean {
        if (versionStatusResult.status != Status.SUCCESS) return false
        val suggestResponse: String? = propertyService.getNullableString("suggestResponse", null)
        val appUpdateState = versionStatusResult.data?.appUpdateState ?: return false
        val suggestedVersion = versionStatusResult.data!!.suggestedVersion
        return appUpdateState == AppUpdateState.SUGGESTED && suggestedVersion == suggestResponse
    }

    override suspend fun execute(
            family: FamilyTypeEnum,
            appVersion: String,
            majorOsVersion: String?
    ): CommonResult<VersionStatusDto> {
        return try {
            val result = versionStatusProvider.checkVersion(
                    family, platformName, appVersion, majorOsVersion
            )
            // A matching suggestion is replaced by a success with null data. Every other result,
            // failures included, is returned unchanged.
            return if (isUpdateSuggested(result)) {
                CommonResult(Status.SUCCESS, null, null)
            } else {
                result
            }
        } catch (e: Exception) {
            CommonResult.error<VersionStatusDto>()
        }
    }
}
