/*
 * Two text colours, each value string the same as its constant name.
 */
package com.sydarix.qub.common.media.dto.library

enum class TextColorEnum(val value: String) {
    BLACK("BLACK"),
    WHITE("WHITE")
}
