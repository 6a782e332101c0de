package app.feature

import com.sydarix.qub.common.media.dto.TypologyEnum

data class ContentFromSeasonFeature(private val typology: TypologyEnum) : TypologyFeature(typology) {

    /**
     * The name is constant, so instances differ only by the typology passed in.
     */
    override val featureName: String
        get() = "contentFromSeason"
}
