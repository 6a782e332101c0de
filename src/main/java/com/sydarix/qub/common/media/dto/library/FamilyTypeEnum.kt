/*
 * Content families. Some value strings differ from their names, as TVANOUVELLES has "TVAN", so a
 * lookup by name and a lookup by value do not always agree.
 */
package com.sydarix.qub.common.media.dto.library

enum class FamilyTypeEnum(val value: String) {
    RADIO("RADIO"),
    UNIVERSEL("UNIVERSEL"),
    INFO("INFO"),
    VIDEO("VIDEO"),
    TVANOUVELLES("TVAN"),
    TVAPLUS("TVAPLUS"),
    TVASPORTS("TVAS"),
    CLUB_ILLICO("CLUB_ILLICO"),
    JDM("JDM"),
    JDQ("JDQ"),
    EMISSIONS("EMISSIONS"),
    FILMS("FILMS"),
    SPORTS("SPORTS"),
    HORAIRE("HORAIRE"),
    CONCOURS("CONCOURS"),
    UNKNOWN("UNKNOWN"),
}
