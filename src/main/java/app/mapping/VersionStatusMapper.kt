/*
 * Turns a version status into a DTO holding an update state and a suggested version, with a null
 * version becoming empty.
 */
package app.mapping

import com.sydarix.pfu.mobile.service.model.VersionStatus
import com.sydarix.qub.common.version.dto.AppUpdateState
import com.sydarix.qub.common.version.dto.VersionStatusDto

/**
 * Force outranks suggest: with both flags true the state is FORCE, and with neither it is NONE.
 */
private fun VersionStatus.toAppUpdateState(): AppUpdateState = if (forceUpdate) {
    AppUpdateState.FORCE
} else if (suggestUpdate) {
    AppUpdateState.SUGGESTED
} else {
    AppUpdateState.NONE
}

fun VersionStatus.toVersionStatusDto(): VersionStatusDto {
    return VersionStatusDto(
        appUpdateState = toAppUpdateState(),
        suggestedVersion = suggestedVersion.orEmpty()
    )
}
