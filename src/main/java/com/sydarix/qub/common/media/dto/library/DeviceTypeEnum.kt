/*
 * Three device kinds, each value string the same as its constant name.
 */
package com.sydarix.qub.common.media.dto.library

enum class DeviceTypeEnum(val value: String) {
    MOBILE("MOBILE"),
    TV("TV"),
    CAR("CAR")
}
