/*
 * Lists the two outcomes, SUCCESS and ERROR, that CommonResult carries.
 */
package com.sydarix.qub.common

enum class Status {
    SUCCESS,
    ERROR
}
