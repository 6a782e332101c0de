/*
 * Account profile types, each carrying a string value equal to its name.
 */
package com.sydarix.qub.common.user

enum class AccountProfileTypeEnum(val value: String) {
    MAIN("MAIN"),
    BASIC("BASIC"),
    ADD("ADD")
}
