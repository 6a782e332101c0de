/*
 * Converts permission information into a map of per-device lock, unlock, help and user-status
 * texts, keyed by device type value.
 */
package app.content.mapping2

import com.sydarix.pfu.content_delivery_service.v1.model.PermissionDetails
import com.sydarix.pfu.content_delivery_service.v1.model.PermissionInformation
import com.sydarix.qub.common.media.dto.PermissionDetailsDto
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum

/**
 * The receiver is nullable, so a missing device entry still yields a DTO whose fields are all
 * null.
 */
private fun PermissionDetails?.toPermissionDetailsDto(): PermissionDetailsDto =
    PermissionDetailsDto(
        lockTitle = this?.lockTitle,
        lockImage = this?.lockImage,
        lockMessage = this?.lockMessage,
        unlockMessage = this?.unlockMessage,
        unlockLink = this?.unlockLink,
        helpText = this?.helpText,
        helpLink = this?.helpLink,
        helpMessage = this?.helpMessage,
        userStatusText = this?.userStatusText,
        userStatusMessageLink = this?.userStatusMessageLink,
        userStatusMessage = this?.userStatusMessage,
        multiDeviceWarningMessage = this?.multiDeviceWarningMessage
    )

/**
 * The map always has exactly two keys: the mobile value built from the Android mobile details, and
 * the TV value built from the Android TV details.
 */
fun PermissionInformation.toPermissionDetailsMap(): Map<String, PermissionDetailsDto> =
    mapOf(
        DeviceTypeEnum.MOBILE.value to mobileAndroid.toPermissionDetailsDto(),
        DeviceTypeEnum.TV.value to tvAndroid.toPermissionDetailsDto(),
    )
