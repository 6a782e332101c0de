package sponsors

import com.sydarix.qub.common.media.dto.ExternalLinkPresentationDto

/**
 * The sponsors shown under a media header, each a link to the sponsor.
 */
data class SponsorsConfiguration(
    val sponsors: List<ExternalLinkPresentationDto>? = null,
)
