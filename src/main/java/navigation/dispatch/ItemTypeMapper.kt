/*
 * Maps a content typology to the ItemType that ContentClickHandler dispatches on, or to null.
 * VIDEO becomes Episode and INSTANT_STORY becomes TelneVex. AudioSeason and VideoSeason are
 * produced here but have no branch in onItemClick.
 */
package navigation.dispatch

import com.sydarix.qub.common.media.dto.TypologyEnum
import com.sydarix.qub.toolbox.navigation.ItemType

fun TypologyEnum.toItemType(): ItemType? {
    return when (this) {
        TypologyEnum.AUDIO -> ItemType.Audio
        TypologyEnum.AUDIO_SEASON -> ItemType.AudioSeason
        TypologyEnum.AUDIO_SHOW -> ItemType.AudioShow
        TypologyEnum.AUDIO_STREAM -> ItemType.AudioStream
        TypologyEnum.CHANNEL -> ItemType.Channel
        TypologyEnum.VIDEO -> ItemType.Episode
        TypologyEnum.EXTERNAL_LINK -> ItemType.ExternalLink
        TypologyEnum.FEED -> ItemType.Feed
        TypologyEnum.LINK -> ItemType.Link
        TypologyEnum.PAGE -> ItemType.Page
        TypologyEnum.POSTER -> ItemType.Poster
        TypologyEnum.VIDEO_PARENT -> ItemType.VideoParent
        TypologyEnum.STORY -> ItemType.Story
        TypologyEnum.INSTANT_STORY -> ItemType.TelneVex
        TypologyEnum.VIDEO_STREAM -> ItemType.Stream
        TypologyEnum.VIDEO_SEASON -> ItemType.VideoSeason
        else -> {
            null
        }
    }
}
