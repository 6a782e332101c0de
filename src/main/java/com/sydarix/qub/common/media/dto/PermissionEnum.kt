/*
 * Permission identifiers with their string values, some of which differ from the constant name in
 * case or punctuation.
 */
package com.sydarix.qub.common.media.dto

enum class PermissionEnum(val value: String) {
    VIDEOTRON("VIDEOTRON"),
    PUBLIC("PUBLIC"),
    TVASD("TVASD"),
    VRAI("VRAI"),
    ILLICO_WITHOUT_AD("ILLICO-WITHOUT-AD"),
    QUB_MQ_HOUSEHOLD("qubmq-household"),
    QUB_MQ_HOUSEHOLD_ADV("qubmq-household-adv")
}
