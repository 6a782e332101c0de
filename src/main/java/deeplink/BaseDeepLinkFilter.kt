/*
 * Turns an incoming uri into a DeepLinkResult by looking up content through
 * GetEntityDetailsUseCase. Subclasses supply the slug, the embargo value and the link type.
 * getDeepLink fetches the content first and only then asks for the type, so the type can depend on
 * what was fetched. The type then picks a navigate, play or navigate-and-play result. A
 * navigate-and-play link to a show makes a second lookup for the audio named in the uri.
 */
package deeplink

import android.net.Uri
import com.sydarix.qub.common.CommonResult
import com.sydarix.qub.common.EntityDetailsParams
import com.sydarix.qub.common.Status
import com.sydarix.qub.common.deeplink.DeepLinkType
import com.sydarix.qub.common.media.dto.AudioDto
import com.sydarix.qub.common.media.dto.AudioShowDto
import com.sydarix.qub.common.media.dto.AudioStreamDto
import com.sydarix.qub.common.media.dto.MediaItem
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsUseCase

abstract class BaseDeepLinkFilter(private val getEntityDetailsUseCase: GetEntityDetailsUseCase) : DeepLinkFilter {

    /**
     * Returns null when the slug is null, when the lookup fails or when it returns no data. A null
     * result is also caught here, since a null status is never SUCCESS.
     */
    override suspend fun getDeepLink(uri: Uri): DeepLinkResult? {
        val slug = getSlugFromUri(uri)
        val bypassEmbargo = getBypassEmbargo(uri)
        val result = fetchContent(slug, bypassEmbargo)
        if (result?.status != Status.SUCCESS) return null
        val contentDto = result.data ?: return null
        val deepLinkType = getDeepLinkType(uri, contentDto)
        return resolveDeepLink(deepLinkType, contentDto, uri, bypassEmbargo)
    }

    private suspend fun resolveDeepLink(
        deepLinkType: DeepLinkType,
        contentDto: ContentDto?,
        uri: Uri,
        bypassEmbargo: String?
    ): DeepLinkResult? {
        // Only NAVIGATE carries the embargo value forward. Any other type, such as WEBVIEW or
        // CHROME, yields null here.
        return when (deepLinkType) {
            DeepLinkType.NAVIGATE ->
                DeepLinkResult(navigateDto = contentDto, type = DeepLinkType.NAVIGATE, bypassEmbargo = bypassEmbargo)
            // PLAY still returns a result when the content is neither AudioDto nor AudioStreamDto,
            // just with an empty play list.
            DeepLinkType.PLAY ->
                DeepLinkResult(
                    playDto = when (contentDto) {
                        is AudioDto -> listOf(contentDto)
                        is AudioStreamDto -> listOf(contentDto)
                        else -> listOf()
                    },
                    type = DeepLinkType.PLAY
                )
            DeepLinkType.NAVIGATE_AND_PLAY -> getNavigateAndPlayDeepLink(contentDto, uri)
            else -> null
        }
    }

    private suspend fun getNavigateAndPlayDeepLink(contentDto: ContentDto?, uri: Uri): DeepLinkResult? {
        // A show needs a second lookup by the audio query parameter, made without the embargo
        // value, and yields null if that lookup fails. An audio item opens its own show and plays
        // itself.
        return when (contentDto) {
            is AudioShowDto -> fetchAudioDetails(uri)?.takeIf { it.status == Status.SUCCESS }
                ?.let { buildAudioDeepLink(it, contentDto) }
            is AudioDto -> DeepLinkResult(
                navigateDto = contentDto.audioShowDto,
                playDto = listOf(contentDto),
                type = DeepLinkType.NAVIGATE_AND_PLAY
            )
            else -> null
        }
    }

    private suspend fun fetchAudioDetails(uri: Uri): CommonResult<out ContentDto>? =
        getEntityDetailsUseCase.execute(EntityDetailsParams(slug = uri.getQueryParameter(AUDIO_PARAMETER)))

    private suspend fun fetchContent(
        slug: String?,
        bypassEmbargo: String?
    ): CommonResult<out ContentDto>? = if (slug != null) {
        getEntityDetailsUseCase.execute(
            EntityDetailsParams(
                slug = slug,
                bypassEmbargo = bypassEmbargo
            )
        )
    } else {
        null
    }

    abstract suspend fun getSlugFromUri(uri: Uri): String?

    open suspend fun getBypassEmbargo(uri: Uri): String? = null

    companion object {
        const val AUDIO_PARAMETER = "audio"
    }

    abstract fun getDeepLinkType(
        uri: Uri,
        contentDto: ContentDto? = null
    ): DeepLinkType

    /**
     * True if the uri has a track or audio query parameter or the content is an AudioDto. For
     * example, ?audio=ep1 on a show link turns it into navigate-and-play.
     */
    fun isAudioLink(contentDto: ContentDto?, uri: Uri): Boolean {
        return uri.getQueryParameter("track") != null ||
            uri.getQueryParameter(AUDIO_PARAMETER) != null ||
            contentDto is AudioDto
    }

    private fun buildAudioDeepLink(result: CommonResult<out ContentDto>?, contentDto: ContentDto?): DeepLinkResult? {
        // A lookup whose data is not a MediaItem gives null, which drops the whole result.
        val audioDto = result?.data as? MediaItem
        return audioDto?.let {
            DeepLinkResult(
                navigateDto = contentDto,
                playDto = listOf(it),
                type = DeepLinkType.NAVIGATE_AND_PLAY
            )
        }
    }
}
