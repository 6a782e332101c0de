package app.feature

import com.sydarix.qub.common.media.dto.TypologyEnum

/**
 * Equality uses typology only, since featureName is the same for every instance.
 */
data class ChromecastFeature(private val typology: TypologyEnum) : TypologyFeature(typology) {

    override val featureName: String
        get() = "chromecast"
}
