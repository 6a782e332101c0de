package app.feature

import kotlin.Pair

data class QubLoginFeature(private val featureId: String) : Feature {

    override val featureName: String
        get() = featureId

    /**
     * The first value is LOGIN, not the class name, and featureId supplies the name.
     */
    override val config: Pair<String, String>
        get() = Pair("LOGIN", featureName)

    companion object
}
