/*
 * Implements ProfileSettings with a fixed family type, owner and device type, where the device
 * type defaults to MOBILE. The constructor's defaultScreenOrientation argument becomes the initial
 * value of the mutable ageLimit.
 */
package com.sydarix.qub.toolbox

import com.sydarix.qub.common.media.dto.ContentOwnerEnum
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum
import app.profile.ProfileSettings

internal class DeviceConfig (override val familyType: FamilyTypeEnum, override val owner: ContentOwnerEnum, defaultScreenOrientation: Int? = null, override val deviceType: DeviceTypeEnum = DeviceTypeEnum.MOBILE) : ProfileSettings {
    override var ageLimit: Int? = defaultScreenOrientation
}
