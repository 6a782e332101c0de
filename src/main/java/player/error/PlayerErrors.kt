/*
 * Converts catalog errors and other throwables into the PlayerException hierarchy. Catalog errors
 * map to one of three category types that carry a combined code string. ExoPlayer failures become
 * decoder exceptions, split by whether the cause is a crypto error, and other throwables become
 * generic ones. toTaggedException wraps a throwable unless it is already tagged.
 */
package player.error

import android.media.MediaCodec
import androidx.media3.exoplayer.ExoPlaybackException
import com.brightcove.player.edge.CatalogError
import com.sydarix.videoplayer.exception.PlayerType
import player.error.PlayerException.CategoryException
import player.error.PlayerException.DecoderException
import player.error.PlayerException.TaggedPlayerException

/**
 * Branches are tested in order, so a geo-blocked subcode wins even when the code also says not
 * found. The code is joined as code-subcode; for example, VIDEO_NOT_FOUND with CLIENT_GEO gives
 * VIDEO_NOT_FOUND-CLIENT_GEO, and a null part prints as null.
 */
internal fun CatalogError.catalogToPlayerException(playerType: PlayerType): PlayerException {
    return when {
        CatalogErrorMatcher.isGeoBlocked(this) -> {
            CategoryException.NetworkException(
                playerType, this.message, this.throwable, "$catalogErrorCode-$catalogErrorSubcode"
            )
        }

        CatalogErrorMatcher.isNotFound(this) -> {
            CategoryException.ProtectionException(
                playerType, this.message, this.throwable, "$catalogErrorCode-$catalogErrorSubcode"
            )
        }

        else -> {
            CategoryException.ContentException(
                playerType, this.message, this.throwable, "$catalogErrorCode-$catalogErrorSubcode"
            )
        }
    }
}

/**
 * Tests the exception's own cause, not the cause argument, which is only forwarded to the new
 * exception.
 */
private fun ExoPlaybackException.exoToPlayerException(
    playerType: PlayerType,
    message: String?,
    cause: Throwable?,
    errorCode: String?
): PlayerException {
    return when {
        this.cause is MediaCodec.CryptoException -> {
            DecoderException.CryptoDecoderException(playerType, message, cause, errorCode)
        }

        else -> {
            DecoderException.CodecDecoderException(playerType, message, cause, errorCode)
        }
    }
}

internal fun Throwable.toGenericPlayerException(
    playerType: PlayerType,
    message: String?,
    cause: Throwable?,
    errorCode: String?
): PlayerException {
    return when {
        this is ExoPlaybackException -> {
            this.exoToPlayerException(playerType, message, cause, errorCode)
        }
        else -> {
            PlayerException.GenericPlayerException(playerType, message, cause, errorCode)
        }
    }

}

/**
 * An existing tagged exception is returned as is, ignoring every other argument.
 */
internal fun Throwable.toTaggedException(
    playerType: PlayerType,
    message: String?,
    cause: Throwable? = null,
    errorCode: String? = null,
    tag: String? = null
) : TaggedPlayerException {
    return when {
        this is TaggedPlayerException -> this

        else -> {
            TaggedPlayerException.DefaultTaggedException(playerType, message, cause, errorCode, tag)
        }
    }
}
