package app.feature

import com.sydarix.qub.common.media.dto.TypologyEnum

data class DownloadMenuFeature(private val typology: TypologyEnum) : TypologyFeature(typology) {

    /**
     * Equality uses typology only, since featureName is the same for every instance.
     */
    override val featureName: String
        get() = "downloadMenu"
}
