/*
 * Answers feature-flag checks from the player config's featureFlagsMap, which maps names to inner
 * maps of Boolean flags.
 */
package app.featureflags

import app.feature.Feature
import app.config2.AppConfigProvider
import com.sydarix.qub.common.media.dto.TypologyEnum

class ConfigFeatureChecker(
    private val configService: AppConfigProvider,
) : FeatureChecker {
    override fun isFeatureEnabled(feature: Feature): Boolean {
        // Enum keys are looked up by their value, any other key as it is.
        val featureName = when (val featureKey = feature.config.first) {
            is TypologyEnum -> featureKey.value
            else -> featureKey
        }
        // The first part of Feature.config selects the inner map and the second selects the flag.
        // A missing map or flag reads as false.
        val featureMap = configService.playerConfig.featureFlagsMap[featureName]

        @Suppress("UNCHECKED_CAST")
        val appFeature = (featureMap as Map<String, Boolean>?)?.get(feature.config.second)
        return appFeature ?: false
    }
}
