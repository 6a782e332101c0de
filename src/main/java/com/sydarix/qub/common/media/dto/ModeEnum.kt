/*
 * Enumerates modes, each paired with a string value equal to its name.
 */
package com.sydarix.qub.common.media.dto

enum class ModeEnum(val value: String) {

    EXPLORE("EXPLORE")
}
