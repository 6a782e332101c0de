/*
 * Maps any Throwable to an ExceptionDto carrying an error code, a message string, a dialog action
 * and whether to show a dialog. toPlayerError picks a mapper by type, and each private mapper
 * fills those five fields positionally for one exception class. Throwables that are not player or
 * API errors are wrapped in WrappedException with code 10.
 */
package app.player.error

import app.content.model.ExceptionDto
import app.error.ApiException
import app.error.WrappedException
import com.sydarix.qub.common.media.dto.ExceptionActionEnum
import com.videotron.clubillico.R
import player.error.PlayerException

/**
 * The when takes the first matching branch, so each subclass must be tested before its parent. A
 * CodecDecoderException gives 2001 only because it is checked before DecoderException, which would
 * otherwise catch it as 2000. The PlayerException branch comes last among player types and turns
 * anything unlisted into 1000.
 */
fun Throwable.toPlayerError() = when (this) {
    is PlayerException.GenericPlayerException ->  mapError1001()
    is ApiException -> mapNoNetwork()

    is PlayerException.DecoderException.CodecDecoderException ->  mapError2001()
    is PlayerException.DecoderException.CryptoDecoderException -> mapDrmError()
    is PlayerException.TaggedPlayerException.DefaultTaggedException ->  mapError3001()
    is PlayerException.DecoderException -> mapError2000()
    is PlayerException.CategoryException.ContentException -> mapCatalogError()
    is PlayerException.CategoryException.NetworkException -> mapGeolocationCatalogError()

    is PlayerException.CategoryException.ProtectionException -> mapVideoNotFoundError()
    is PlayerException.CategoryException -> mapCatalogErrorGeneric()
    is PlayerException.TaggedPlayerException -> mapError3000()

    is PlayerException -> mapNotDefinedError()

    else -> ExceptionDto(
        cause = WrappedException(this),
        errorCode = 10,
        errorMessageResId = R.string.player_unexpected_error,
        dialogAction = ExceptionActionEnum.NONE,
        shouldDisplayDialog = false
    )
}

private fun PlayerException.mapNotDefinedError() = ExceptionDto(
    this,
    1000,
    R.string.player_error_not_defined,
    ExceptionActionEnum.NONE,
    false
)

/**
 * This is the only mapping with the RETRY action; it uses code 11 and shows the dialog.
 */
private fun ApiException.mapNoNetwork()  = ExceptionDto(
    this, 11,
    R.string.player_no_network_connexion,
    ExceptionActionEnum.RETRY,
    true
)

private fun PlayerException.GenericPlayerException.mapError1001() = ExceptionDto(
    this,
    1001,
    R.string.player_unexpected_error,
    ExceptionActionEnum.NONE,
    false
)

private fun PlayerException.DecoderException.mapError2000() = ExceptionDto(
    this,
    2000,
    R.string.player_unexpected_error,
    ExceptionActionEnum.NONE,
    false
)

private fun PlayerException.DecoderException.CodecDecoderException.mapError2001() = ExceptionDto(
    this,
    2001,
    R.string.player_unexpected_error,
    ExceptionActionEnum.NONE,
    false
)

/**
 * Example: a CryptoDecoderException yields 2002 with the DRM message and a dialog, while the other
 * two decoder codes show nothing.
 */
private fun PlayerException.DecoderException.CryptoDecoderException.mapDrmError() = ExceptionDto(
    this,
    2002,
    R.string.player_drm_error,
    ExceptionActionEnum.NONE,
    true
)


private fun PlayerException.TaggedPlayerException.mapError3000() = ExceptionDto(
    this,
    3000,
    R.string.player_unexpected_error,
    ExceptionActionEnum.NONE,
    false
)

private fun PlayerException.TaggedPlayerException.DefaultTaggedException.mapError3001() = ExceptionDto(
    this,
    3001,
    R.string.player_unexpected_error,
    ExceptionActionEnum.NONE,
    false
)


/**
 * The 4000 range shares the catalog message except for the two subclasses that have their own
 * strings. Codes 4002 and 4003 show a dialog, while 4000 and 4001 do not.
 */
private fun PlayerException.CategoryException.mapCatalogErrorGeneric() = ExceptionDto(
    this,
    4000,
    R.string.player_catalog_error,
    ExceptionActionEnum.NONE,
    false
)


private fun PlayerException.CategoryException.ContentException.mapCatalogError() = ExceptionDto(
    this,
    4001,
    R.string.player_catalog_error,
    ExceptionActionEnum.NONE,
    false
)

private fun PlayerException.CategoryException.NetworkException.mapGeolocationCatalogError() = ExceptionDto(
    this,
    4002,
    R.string.player_geolocation_catalog_error,
    ExceptionActionEnum.NONE,
    true
)

private fun PlayerException.CategoryException.ProtectionException.mapVideoNotFoundError() = ExceptionDto(
    this,
    4003,
    R.string.player_video_not_found_catalog_error,
    ExceptionActionEnum.NONE,
    true
)
