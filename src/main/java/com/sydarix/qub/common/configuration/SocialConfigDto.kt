/*
 * Saves a SocialConfigDto list as one Gson JSON string under SOCIAL_ARRAY and reads it back.
 */
package com.sydarix.qub.common.configuration

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.prefs.PreferenceStore
import app.config2.SocialConfigDto

fun PreferenceStore.readSocialConfigs(): List<SocialConfigDto>? {
    val socialLinksJson = getNullableString("SOCIAL_ARRAY", "")
    return Gson()
        .fromJson(socialLinksJson, object : TypeToken<List<SocialConfigDto>>() {}.type)
}

fun PreferenceStore.writeSocialConfigs(dtos: List<SocialConfigDto>) {
    val socialLinksJson = Gson().toJson(dtos)
    putString("SOCIAL_ARRAY", socialLinksJson)
}
