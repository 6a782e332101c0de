/*
 * Builds the cast payload for the current podcast episode and supplies this player's type hooks to
 * BaseCastPlayer. createMediaInfo reads currentItem and takes the audio fields only when it is an
 * AudioDto. It adds tokens from the user session at call time, plus the injected tracking object
 * and family type. onLoadMedia sets label to the episode's file URL.
 */
package app.cast

import app.cast.media.AudioCastItem
import app.cast.media.CastMediaData
import app.content.model.getRatioImageUrl
import app.logging.Logger2
import auth.AuthService
import cast.CastController
import com.sydarix.googlecast.CastTrackingObject
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

class PodcastCastPlayer(
    castService: CastController,
    loggerService: Logger2,
    private val castTrackingObject: CastTrackingObject,
    private val authenticationService: AuthService,
    private val familyType: FamilyTypeEnum,
) : BaseCastPlayer(castService, loggerService) {

    override fun createMediaInfo(): CastMediaData {

        val item = currentItem

        val contentId = item?.contentId
        // When currentItem is not an AudioDto, showName, castUrl and title are null, while
        // contentId and artwork still come from the item.
        val showName = (item as? AudioDto)?.showName
        val castUrl = (item as? AudioDto)?.fileUrl
        // Picks the LARGE aspect-ratio image; stays null when there is no item or no artwork.
        val artworkUrl = item?.mediaArtwork?.let {
            it.getRatioImageUrl(AspectRatioIdentifier.LARGE)
        }

        val title = (item as? AudioDto)?.title

        // The session is read on each call, so the tokens match the session at the time the item
        // is built.
        val authentication = authenticationService.getUserSession()
        val accessToken = authentication?.accessToken
        val refreshToken = authentication?.refreshToken
        val idToken = authentication?.idToken

        // With no user session, the tokens and userId are null but the item is still built.
        // id reuses contentId, and adContext is always null.
        return AudioCastItem(
            subTitle = showName,
            contentId = contentId,
            castTrackingObject = castTrackingObject,
            qubConnectId = authentication?.uuid,
            id = contentId,
            contentUrl = castUrl,
            title = title,
            image = artworkUrl,
            accessToken = accessToken,
            refreshToken = refreshToken,
            idToken = idToken,
            adContext = null,
            familyType = familyType.value,
        )
    }

    override fun onLoadMedia() {
        val item = currentItem as? AudioDto
        // A non-audio item leaves label as it was.
        if (item != null) {
            label = item.fileUrl
        }
    }

    override fun getType(): String? {
        return "RadioPodcastCastPlayer"
    }

    override fun getTypology(): TypologyEnum {
        return TypologyEnum.AUDIO
    }

    override val playerType: PlayerMediaType
        get() = PlayerMediaType.PODCAST

    companion object {
    }

}
