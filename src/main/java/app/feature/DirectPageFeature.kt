package app.feature

import lw.z_2

data class DirectPageFeature(private val featureId: String) : Feature{

    override val featureName: String
        get() = featureId

    /**
     * The first value is always DIRECT_PAGE, and featureId supplies the name.
     */
    override val config: z_2<String, String>
        get() = z_2("DIRECT_PAGE", featureName)

    companion object
}
