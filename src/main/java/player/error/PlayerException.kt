/*
 * Defines a sealed exception hierarchy for player failures, each carrying the player type and an
 * optional error code alongside the usual message and cause. Category types hold mapped catalog
 * errors, decoder types hold ExoPlayer playback failures, the tagged type adds a tag, and the
 * generic type covers the rest. Because the classes are sealed, a when expression over
 * PlayerException can be exhaustive. Adding a subtype then makes such expressions need a new
 * branch.
 */
package player.error

import com.sydarix.videoplayer.exception.PlayerType

/**
 * message and cause go straight to Exception; only playerType and errorCode become properties of
 * this class.
 */
internal sealed class PlayerException(
    val playerType: PlayerType,
    message: String?,
    cause: Throwable?,
    val errorCode: String?
) : Exception(message, cause) {

    internal sealed class CategoryException(
        playerType: PlayerType,
        message: String?,
        cause: Throwable?,
        errorCode: String?
    ) : PlayerException(playerType, message, cause, errorCode) {

        /** Catalog error for geo-restricted content. */
        internal class NetworkException(
            playerType: PlayerType,
            message: String?,
            cause: Throwable?,
            errorCode: String?
        ) : CategoryException(playerType, message, cause, errorCode)

        /** Catalog error for a video or resource that was not found. */
        internal class ProtectionException(
            playerType: PlayerType,
            message: String?,
            cause: Throwable?,
            errorCode: String?
        ) : CategoryException(playerType, message, cause, errorCode)

        /** Any other catalog error. */
        internal class ContentException(
            playerType: PlayerType,
            message: String?,
            cause: Throwable?,
            errorCode: String?
        ) : CategoryException(playerType, message, cause, errorCode)
    }

    internal sealed class DecoderException(
        playerType: PlayerType,
        message: String?,
        cause: Throwable?,
        errorCode: String?
    ) : PlayerException(playerType, message, cause, errorCode) {

        /** Playback failure caused by a MediaCodec crypto error. */
        internal class CryptoDecoderException(
            playerType: PlayerType,
            message: String?,
            cause: Throwable?,
            errorCode: String?
        ) : DecoderException(playerType, message, cause, errorCode)

        /** Any other ExoPlayer playback failure. */
        internal class CodecDecoderException(
            playerType: PlayerType,
            message: String?,
            cause: Throwable?,
            errorCode: String?
        ) : DecoderException(playerType, message, cause, errorCode)
    }

    /**
     * The tag is private, so no code outside this class, subclasses included, can read it back.
     */
    internal sealed class TaggedPlayerException(
        playerType: PlayerType,
        message: String?,
        cause: Throwable?,
        errorCode: String?,
        private val tag: String?
    ) : PlayerException(playerType, message, cause, errorCode) {

        /**
         * Every argument but playerType has a default, so it can be built from the player type
         * alone.
         */
        class DefaultTaggedException(
            playerType: PlayerType,
            message: String? = null,
            cause: Throwable? = null,
            errorCode: String? = null,
            tag: String? = null
        ) : TaggedPlayerException(playerType, message, cause, errorCode, tag)

    }

    /**
     * It is not nested in any category; toGenericPlayerException creates it for throwables that
     * are not ExoPlaybackException.
     */
    class GenericPlayerException(
        playerType: PlayerType,
        message: String?,
        cause: Throwable?,
        errorCode: String?
    ) : PlayerException(playerType, message, cause, errorCode)

}
