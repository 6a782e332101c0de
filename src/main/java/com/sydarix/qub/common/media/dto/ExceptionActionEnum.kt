/*
 * Exception actions, each holding its own constant name as value.
 */
package com.sydarix.qub.common.media.dto

enum class ExceptionActionEnum(
    val value: String,
) {
    OK("OK"),
    RETRY("RETRY"),
    CUSTOM("CUSTOM"),
    NONE("NONE"),
    ;
}
