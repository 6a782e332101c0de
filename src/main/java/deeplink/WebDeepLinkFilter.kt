/*
 * Handles links whose kind is named in the uri text. Web view urls and native links are answered
 * straight from query parameters, and everything else goes through the base lookup. The slug
 * parameter may itself carry a bypassEmbargo query. That query is read out as the embargo value
 * and cut from the slug before the lookup.
 */
package deeplink

import android.net.Uri
import app.util2.stripQuotes
import com.sydarix.qub.common.deeplink.DeepLinkType
import com.sydarix.qub.common.deeplink.NativeLinkType
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsUseCase

open class WebDeepLinkFilter(
    getEntityDetailsUseCase: GetEntityDetailsUseCase
) : BaseDeepLinkFilter(getEntityDetailsUseCase) {

    /**
     * Matches from ?bypassEmbargo to the end of the slug, so slug a/b?bypassEmbargo=1 becomes a/b.
     */
    private val bypassEmbargoPattern = "\\?bypassEmbargo(?<=bypassEmbargo).*$".toRegex()

    override suspend fun getDeepLink(uri: Uri): DeepLinkResult? {
        // The type is first taken without content. For links the base class handles, it is asked
        // again after the lookup, when an AudioDto can turn it into navigate-and-play.
        return when (getDeepLinkType(uri, null)) {
            DeepLinkType.WEBVIEW -> getWebViewDeepLink(uri)
            DeepLinkType.NATIVE_LINK -> getNativeLinkDeepLink(uri)
            else -> super.getDeepLink(uri)
        }
    }

    private fun getNativeLinkDeepLink(uri: Uri): DeepLinkResult? {
        var nativeLinkType: NativeLinkType? = null
        // Only the ids connect and register are recognised. Any other id, or none, yields null.
        val url = uri.getQueryParameter("id")?.stripQuotes()
        if (url == "connect") {
            nativeLinkType = NativeLinkType.CONNECT
        }
        if (url == "register") {
            nativeLinkType = NativeLinkType.REGISTER
        }
        return if (nativeLinkType != null)
            DeepLinkResult(type = DeepLinkType.NATIVE_LINK, nativeLinkType = nativeLinkType)
        else
            null
    }

    override suspend fun getBypassEmbargo(uri: Uri): String? {
        val cleanSlug = uri.getQueryParameter("slug")
        return if (cleanSlug != null) {
            val embargoUri = Uri.parse(cleanSlug)
            embargoUri.getQueryParameter("bypassEmbargo")
        } else {
            null
        }
    }

    override suspend fun getSlugFromUri(uri: Uri): String? {
        return uri.getQueryParameter("slug")?.replace(bypassEmbargoPattern, "")
    }

    private fun getWebViewDeepLink(uri: Uri): DeepLinkResult? {
        val url = uri.getQueryParameter("url")?.stripQuotes()
        return url?.let {
            DeepLinkResult(type = DeepLinkType.WEBVIEW, url = it)
        }
    }

    override fun getDeepLinkType(uri: Uri, contentDto: ContentDto?): DeepLinkType {
        val uriString = uri.toString()
        return when {
            // Order matters here. A play?slug link stays PLAY even with audio parameters, while
            // audio parameters win over link?slug, link?url and nativelink?id.
            uriString.contains("play?slug") -> DeepLinkType.PLAY
            isAudioLink(contentDto, uri) -> DeepLinkType.NAVIGATE_AND_PLAY
            uriString.contains("link?slug") -> DeepLinkType.NAVIGATE
            uriString.contains("link?url") -> DeepLinkType.WEBVIEW
            uriString.contains("nativelink?id") -> DeepLinkType.NATIVE_LINK
            else -> DeepLinkType.NAVIGATE
        }
    }

    companion object
}
