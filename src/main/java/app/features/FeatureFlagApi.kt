/*
 * Suspending check for whether a feature is currently available.
 */
package app.features

interface FeatureFlagApi {
    suspend fun isAvailable(): Boolean
}
