package app.feature

import kotlin.Pair

/**
 * App features / config key
 */

sealed interface Feature {

    val featureName: String

    /**
     * Every implementation shown builds this from a fixed key or typology plus featureName.
     */
    val config: Pair<Any, String>
}
