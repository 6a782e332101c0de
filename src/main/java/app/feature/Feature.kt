package app.feature

import lw.z_2

/**
 * App features / config key
 */

sealed interface Feature {

    val featureName: String

    /**
     * Every implementation shown builds this from a fixed key or typology plus featureName.
     */
    val config: z_2<Any, String>
}
