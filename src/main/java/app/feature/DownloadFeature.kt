package app.feature

import com.sydarix.qub.common.media.dto.TypologyEnum

data class DownloadFeature(private val typology: TypologyEnum) : TypologyFeature(typology) {

    /**
     * Instances for different typologies share this name but not their config.
     */
    override val featureName: String
        get() = "download"
}
