/*
 * Pairs the fixed APP_REVIEW key with the given feature id to form this feature's config.
 */
package app.feature

import kotlin.Pair

data class AppReviewFeature(private val featureId: String) :Feature {

    override val featureName: String
        get() = featureId

    override val config: Pair<String, String>
        get() = Pair("APP_REVIEW", featureName)

    companion object
}
