/*
 * Routes an incoming link URI to one of several DeepLinkFilter instances and returns that filter's
 * result, or null. getDeepLink tests the rules in a fixed order: a listed scheme, a branch URL
 * prefix, the newsletter host, and then everything else, which goes through slug resolution. On
 * that last path the URI string is resolved through SlugResolver. If the resolved entry lists the
 * current tenant, the original query parameters are copied onto the slug id and passed to the
 * relative-link filter. Otherwise the web filter handles the original URI.
 */
package app.deeplink

import android.annotation.SuppressLint
import android.net.Uri
import deeplink.DeepLinkFilter
import deeplink.DeepLinkResult
import deeplink.NavigateDeepLinkFilter
import markers.Generated2
import app.config2.AppConfigProvider
import app.slug4.SlugResolver
import usecase.DeepLinkUseCase

@Generated2
class GetDeepLinkUseCase(
    private val slugServiceProvider: SlugResolver,
    private val configService: AppConfigProvider,
    private val qubDeepLinkFilter: DeepLinkFilter,
    private val newsletterDeepLinkFilter: DeepLinkFilter,
    private val webDeepLinkFilter: DeepLinkFilter,
    private val relativeLinkFilter: DeepLinkFilter,
) : DeepLinkUseCase {
    override suspend fun getDeepLink(
        uri: Uri,
        schemes: List<String>,
        webDeepLinkFilterUrls: List<String>,
        branchDeepLinkFilterUrls: List<String>,
    ): DeepLinkResult? {
        // The first matching rule wins, so a URI that matches a branch prefix yields null even if
        // its host is the newsletter host.
        return when {
            hasMatchingScheme(schemes, uri) -> qubDeepLinkFilter.getDeepLink(uri)
            matchesBranchUrl(branchDeepLinkFilterUrls, uri) -> null
            isNewsletterHost(uri) -> newsletterDeepLinkFilter.getDeepLink(uri)
            matchesUrlPrefix(webDeepLinkFilterUrls, uri) -> manageAppRedirectionDeepLink(uri)
            else -> manageAppRedirectionDeepLink(uri)
        }
    }

    private fun matchesBranchUrl(
        branchDeepLinkFilterUrls: List<String>,
        uri: Uri,
    ) = matchesUrlPrefix(branchDeepLinkFilterUrls, uri)

    private fun isNewsletterHost(uri: Uri) = uri.host == "mail.newsletter.example"

    private fun hasMatchingScheme(
        schemes: List<String>,
        uri: Uri,
    ) = schemes.contains(uri.scheme)

    private fun matchesUrlPrefix(
        urls: List<String>,
        uri: Uri,
    ) = urls.any { uri.toString().startsWith(it) }

    @SuppressLint("QueryPermissionsNeeded")
    private suspend fun manageAppRedirectionDeepLink(uri: Uri): DeepLinkResult? {
        // When the resolver returns null data, the original URI goes straight to the web filter.
        val slugResponse =
            slugServiceProvider.resolveSlug(uri.toString()).data ?: return webDeepLinkFilter.getDeepLink(uri)

        if (slugResponse.supportedAppNames.contains(configService.appConfig.tenant)) {
            val extractQueryParams = extractQueryParams(uri)
            // Only a NavigateDeepLinkFilter receives the bypassEmbargo value, which is null when
            // the parameter is absent. It is set before getDeepLink so that the call can use it.
            if (relativeLinkFilter is NavigateDeepLinkFilter) {
                relativeLinkFilter.setBypassEmbargo(uri.getQueryParameter("bypassEmbargo"))
            }
            // For example, slug id "/video/1" and an original query "?a=1" give "/video/1?a=1". If
            // the relative filter returns null, the web filter handles the original URI.
            return relativeLinkFilter.getDeepLink(uri = appendQueryParams(Uri.parse(slugResponse.id), extractQueryParams))
                ?: webDeepLinkFilter.getDeepLink(uri)
        }

        return webDeepLinkFilter.getDeepLink(uri) ?: webDeepLinkFilter.getDeepLink(uri)
    }

    /**
     * The map keeps one value per name, and getQueryParameter returns the first, so "?a=1&a=2"
     * gives a=1.
     */
    private fun extractQueryParams(uri: Uri): Map<String, String> {
        val queryParams = mutableMapOf<String, String>()
        val queryParamNames = uri.queryParameterNames

        for (paramName in queryParamNames) {
            val paramValue = uri.getQueryParameter(paramName)
            if (paramValue != null) {
                queryParams[paramName] = paramValue
            }
        }

        return queryParams
    }

    /**
     * appendQueryParameter adds to any query already on the slug id rather than replacing it, so a
     * key present in both appears twice.
     */
    private fun appendQueryParams(
        uri: Uri,
        queryParams: Map<String, String>,
    ): Uri {
        val uriBuilder = uri.buildUpon()

        for ((key, value) in queryParams) {
            uriBuilder.appendQueryParameter(key, value)
        }

        return uriBuilder.build()
    }
}
