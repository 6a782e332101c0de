/*
 * Turns a device type enum value into lowercase text with its first letter capitalized.
 */
package app.device2

import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum

internal fun DeviceTypeEnum.toCapitalizedValue(): String =
    value.lowercase().let { str ->
        if (str.isNotEmpty())
            str[0].uppercase() + str.substring(1)
        else
            str
    }
