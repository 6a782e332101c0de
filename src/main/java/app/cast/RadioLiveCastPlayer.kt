/*
 * Casts a live radio stream: the player builds a LiveCastMedia payload from the current item and
 * the signed-in user's session, and reports itself as a RADIO_LIVE player with AUDIO_STREAM
 * typology. Reloading has nothing to do, so the payload is what sets it apart from the base cast
 * player.
 */
package app.cast

import com.sydarix.googlecast.CastTrackingObject
import com.sydarix.qub.common.media.PlayerMediaType
import com.sydarix.qub.common.media.dto.AspectRatioIdentifier
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.common.media.dto.library.FamilyTypeEnum

import app.cast.media.CastMediaData
import app.cast.media.LiveCastMedia
import app.content.model.getRatioImageUrl
import app.logging.Logger2
import auth.AuthService

import cast.CastController

class RadioLiveCastPlayer(castService: CastController,
                          loggerService: Logger2,
                          private val castTrackingObject: CastTrackingObject,
                          private val authenticationService: AuthService,
                          private val familyType: FamilyTypeEnum
) : BaseCastPlayer(castService, loggerService) {

    override fun createMediaInfo(): CastMediaData {
        // Station fields come only from an AudioStreamDto; for any other item they are null while
        // id and image are still read from currentItem.
        val audioStreamDto = currentItem as? AudioStreamDto
        val contentId = audioStreamDto?.contentId
        val showName = audioStreamDto?.showName
        val broadcastKey = audioStreamDto?.broadcasterKey
        val stationName = audioStreamDto?.stationName
        val mount = audioStreamDto?.mount
        val trackId = currentItem?.contentId
        val trackTitle = audioStreamDto?.title
        val trackCover = currentItem?.mediaArtwork?.getRatioImageUrl(AspectRatioIdentifier.LARGE)

        // With no session, every token and qubConnectId are sent as null.
        val user = authenticationService.getUserSession()

        // contentUrl and adContext are always null here, so the stream is carried by broadcaster
        // key, station name and mount.
        return LiveCastMedia(
                broadcastKey = broadcastKey,
                stationName = stationName,
                mount = mount,
                subtitle = showName,
                contentId = contentId,
                id = trackId,
                contentUrl = null,
                castTrackingObject = castTrackingObject,
                title = trackTitle,
                image = trackCover,
                accessToken = user?.accessToken,
                refreshToken = user?.refreshToken,
                idToken = user?.idToken,
                qubConnectId = user?.uuid,
                adContext = null,
                familyType = familyType.value
        )
    }


    override fun onLoadMedia() {
        //No content to reload
    }


    override val playerType: PlayerMediaType
        get() = PlayerMediaType.RADIO_LIVE


    /**
     * The type string is the class tag constant.
     */
    override fun getType(): String? {
        return TAG
    }

    companion object {
        private const val TAG = "RadioLiveCastPlayer"
    }


    override fun getTypology(): TypologyEnum {
        return TypologyEnum.AUDIO_STREAM
    }
}
