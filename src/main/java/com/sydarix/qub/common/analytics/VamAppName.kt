/*
 * Maps app constants to strings. TELE holds TVAPLUS here, unlike QUB Tele in AnalyticsAppName.
 */
package com.sydarix.qub.common.analytics

enum class VamAppName(val value: String){
    TELE("TVAPLUS"),
    UNIVERSEL("QUBUNIVERSEL"),
    MUSIQUE("QUBMUSIQUE"),
    JDM("JDM"),
    JDQ("JDQ"),
    TVAN("TVANOUVELLES"),
    TVAS("TVASPORTS"),
    CLUB_ILLICO("CLUB_ILLICO"),
}
