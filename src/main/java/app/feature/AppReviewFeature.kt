package app.feature

import lw.z_2

data class AppReviewFeature(private val featureId: String) :Feature {

    override val featureName: String
        get() = featureId

    /**
     * The first value is always APP_REVIEW, so only featureId varies.
     */
    override val config: z_2<String, String>
        get() = z_2("APP_REVIEW", featureName)

    companion object
}
