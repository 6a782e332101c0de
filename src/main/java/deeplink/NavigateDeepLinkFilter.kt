/*
 * Resolves a link by its own address: the slug is the uri without its query. The embargo value
 * comes from a setter rather than the uri. Audio query parameters or audio content upgrade plain
 * navigation to navigate-and-play.
 */
package deeplink

import android.net.Uri
import com.sydarix.qub.common.deeplink.DeepLinkType
import com.sydarix.qub.common.media.dto.library.ContentDto
import usecase.GetEntityDetailsUseCase

class NavigateDeepLinkFilter(getEntityDetailsUseCase: GetEntityDetailsUseCase) : BaseDeepLinkFilter(getEntityDetailsUseCase) {

    private var bypassEmbargo: String? = null

    /**
     * Must be called before getDeepLink to take effect. The value stays for later calls on this
     * instance.
     */
    fun setBypassEmbargo(bypassEmbargo: String?) {
        this.bypassEmbargo = bypassEmbargo
    }

    override suspend fun getSlugFromUri(uri: Uri): String? {
        return uri.buildUpon().clearQuery().build().toString()
    }

    override suspend fun getBypassEmbargo(uri: Uri): String? {
        return bypassEmbargo
    }

    override fun getDeepLinkType(uri: Uri, contentDto: ContentDto?): DeepLinkType {
        return if (isAudioLink(contentDto, uri)) {
            DeepLinkType.NAVIGATE_AND_PLAY
        } else {
            DeepLinkType.NAVIGATE
        }
    }
}
