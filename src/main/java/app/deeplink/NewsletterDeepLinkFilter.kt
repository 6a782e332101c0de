/*
 * Turns a newsletter link into a navigation deep link by fetching it and taking the URL of the
 * request that produced the response. getDeepLink stores that URL in resolvedUrl, strips its query
 * and fragment, and hands it to the base filter. getSlugFromUri resolves the stored URL through
 * SlugResolver, so it returns null until getDeepLink has stored a non-null URL on this instance.
 */
package app.deeplink

import android.net.Uri
import com.sydarix.qub.common.deeplink.DeepLinkType
import com.sydarix.qub.common.media.dto.library.ContentDto
import deeplink.BaseDeepLinkFilter
import deeplink.DeepLinkResult
import app.slug4.SlugResolver
import content.api.ContentService
import usecase.GetEntityDetailsUseCase

class NewsletterDeepLinkFilter(
    private val mobileService: ContentService,
    private val slugServiceProvider: SlugResolver,
    getEntityDetailsUseCase: GetEntityDetailsUseCase,
) : BaseDeepLinkFilter(getEntityDetailsUseCase) {
    private var resolvedUrl: String? = null

    override suspend fun getSlugFromUri(uri: Uri): String? {
        val resolvedUrl = resolvedUrl ?: return null
        val slug = slugServiceProvider.resolveSlug(resolvedUrl)
        return slug.data?.let { Uri.parse(it.id).buildUpon().clearQuery().fragment("").build().toString() }
    }

    override suspend fun getDeepLink(uri: Uri): DeepLinkResult? {
        val response = mobileService.fetchUrl(uri.toString())

        // A null or unsuccessful response overwrites any URL stored by an earlier call with null,
        // and the method returns null.
        val resolvedUrl = if (response != null && response.isSuccessful) {
            response.raw().request.url.toString()
        } else {
            null
        }

        this.resolvedUrl = resolvedUrl
        if (resolvedUrl == null) return null

        val navigateUri = Uri.parse(resolvedUrl)
            .buildUpon()
            .clearQuery()
            .fragment("")
            .build()

        return super.getDeepLink(navigateUri)
    }

    override fun getDeepLinkType(
        uri: Uri,
        contentDto: ContentDto?,
    ): DeepLinkType = DeepLinkType.NAVIGATE
}
