/*
 * Section filter kinds, each with a value string identical to its constant name.
 */
package com.sydarix.qub.common.media.dto

enum class SectionFilterEnum(val value: String) {
    DOWNLOADS("DOWNLOADS"),
    ALL("ALL"),
    INFO("INFO"),
    VIDEO("VIDEO"),
    RADIO("RADIO"),
    BOOK("BOOK")
}
