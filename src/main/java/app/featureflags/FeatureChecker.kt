/*
 * Contract for asking whether a given Feature is switched on.
 */
package app.featureflags

import app.feature.Feature

interface FeatureChecker {
    fun isFeatureEnabled(feature: Feature): Boolean
}
