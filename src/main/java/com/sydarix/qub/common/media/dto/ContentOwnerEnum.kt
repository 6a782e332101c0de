/*
 * Content owner codes, where each constant's value string matches its own name.
 */
package com.sydarix.qub.common.media.dto

enum class ContentOwnerEnum(
    val value: String,
) {
    TVA("TVA"),
    VRAI("VRAI"),
    RADIO("RADIO"),
    INFO("INFO"),
    LIVRE("LIVRE"),
    JDM("JDM"),
    JDQ("JDQ"),
    ALL("ALL"),
    TVAN("TVAN"),
    TVAPLUS("TVAPLUS"),
    TVAS("TVAS"),
    CLUB_ILLICO("CLUB_ILLICO"),
    ;
}
