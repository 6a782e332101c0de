/*
 * Joins the parts as prefix/version, then httpAgent, then device type, each separated by one
 * space; an empty httpAgent leaves two adjacent spaces.
 */
package app.network

import app.device2.toCapitalizedValue
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum

fun formatUserAgent(prefixUserAgent: String, versionName: String, httpAgent: String, deviceTypeEnum: DeviceTypeEnum): String {
    val deviceType = deviceTypeEnum.toCapitalizedValue()
    return "$prefixUserAgent/${versionName} $httpAgent $deviceType"
}
