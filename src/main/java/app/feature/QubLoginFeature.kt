package app.feature

import lw.z_2

data class QubLoginFeature(private val featureId: String) : Feature {

    override val featureName: String
        get() = featureId

    /**
     * The first value is LOGIN, not the class name, and featureId supplies the name.
     */
    override val config: z_2<String, String>
        get() = z_2("LOGIN", featureName)

    companion object
}
