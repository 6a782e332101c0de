/*
 * Closed set of ten app name constants for configuration.
 */
package com.sydarix.qub.common.configuration

enum class ConfigAppName {
    MUSIQUE,
    TELE,
    UNIVERSEL,
    VRAI,
    JDM,
    JDQ,
    TVAN,
    TVAS,
    TVAPLUS,
    CLUB_ILLICO
}
