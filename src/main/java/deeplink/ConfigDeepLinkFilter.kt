/*
 * Skips any content lookup and wraps the raw uri string as the link url, choosing the type from
 * the hosts in the live app config.
 */
package deeplink

import android.net.Uri
import app.config2.AppConfigProvider
import com.sydarix.qub.common.deeplink.DeepLinkType
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsUseCase

/**
 * Opens every uri as a link: in the webview when it matches one of the
 * configured web view urls, otherwise in Chrome.
 */
class ConfigDeepLinkFilter(
    private val configService: AppConfigProvider,
    getEntityDetailsUseCase: GetEntityDetailsUseCase
) : BaseDeepLinkFilter(getEntityDetailsUseCase) {

    override suspend fun getDeepLink(uri: Uri): DeepLinkResult? {
        return DeepLinkResult(
            type = getDeepLinkType(uri, null),
            url = uri.toString()
        )
    }

    override suspend fun getSlugFromUri(uri: Uri): String {
        return uri.toString()
    }

    override suspend fun getBypassEmbargo(uri: Uri): String? {
        return uri.getQueryParameter("bypassEmbargo")
    }

    override fun getDeepLinkType(uri: Uri, contentDto: ContentDto?): DeepLinkType {
        return when {
            // Matches the uri host without regard to case, either exactly or as a subdomain. A
            // configured host h accepts H and sub.h but not xh, because of the leading dot. A uri
            // with no host falls to CHROME.
            configService.liveConfig.hosts.any { host -> uri.host?.let { it.equals(host, ignoreCase = true) || it.endsWith(".$host", ignoreCase = true) } == true } -> DeepLinkType.WEBVIEW
            else -> DeepLinkType.CHROME
        }
    }
}
