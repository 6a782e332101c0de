package app.feature

import com.sydarix.qub.common.media.dto.TypologyEnum
import kotlin.Pair

sealed class TypologyFeature(
    private val typology: TypologyEnum
) : Feature {

    /**
     * Keyed by typology, so one feature name can resolve per media type.
     */
    override val config: Pair<TypologyEnum, String>
        get() = Pair(typology, featureName)
}
