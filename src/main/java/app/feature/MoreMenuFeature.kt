package app.feature

import com.sydarix.qub.common.media.dto.TypologyEnum

data class MoreMenuFeature(private val typology: TypologyEnum) : TypologyFeature(typology) {

    /**
     * Same name for every typology; the config differs by typology alone.
     */
    override val featureName: String
        get() = "moreMenu"
}
