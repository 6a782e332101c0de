/*
 * Maps a numeric region code to its region enum.
 */
package app.user.region

import com.sydarix.qub.common.user.UserRegionEnum

fun fromRegionCode(regionCode: Int?): UserRegionEnum =
    UserRegionEnum.values().firstOrNull { it.regionCode == regionCode } ?: UserRegionEnum.MONTREAL
