package app.feature

import com.sydarix.qub.common.media.dto.TypologyEnum
import lw.z_2

sealed class TypologyFeature(
    private val typology: TypologyEnum
) : Feature {

    /**
     * Keyed by typology, so one feature name can resolve per media type.
     */
    override val config: z_2<TypologyEnum, String>
        get() = z_2(typology, featureName)
}
