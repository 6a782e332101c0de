/*
 * Pairs each app constant with a fixed string in value, which sometimes differs from the constant
 * name.
 */
package com.sydarix.qub.common.analytics

enum class AnalyticsAppName(val value: String){
    MUSIQUE("QUB Musique"),
    TELE("QUB Tele"),
    UNIVERSEL("QUB Universel"),
    VRAI("VRAI"),
    JDM("JDM"),
    JDQ("JDQ"),
    TVAN("TVANOUVELLES"),
    TVAS("TVASPORTS"),
    CLUB_ILLICO("CLUB_ILLICO"),
}
