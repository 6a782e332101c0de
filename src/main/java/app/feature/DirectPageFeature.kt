package app.feature

import kotlin.Pair

data class DirectPageFeature(private val featureId: String) : Feature{

    override val featureName: String
        get() = featureId

    /**
     * The first value is always DIRECT_PAGE, and featureId supplies the name.
     */
    override val config: Pair<String, String>
        get() = Pair("DIRECT_PAGE", featureName)

    companion object
}
