/*
 * The resolver gets the link with the accepted schemes and two filter URL lists, web and branch,
 * and suspends until it answers.
 */
package usecase

import android.net.Uri
import deeplink.DeepLinkResult

/**
 * Resolves an incoming link to the in-app destination, or null when the link is left alone.
 */
interface DeepLinkUseCase {
    suspend fun getDeepLink(
        uri: Uri,
        schemes: List<String>,
        webDeepLinkFilterUrls: List<String>,
        branchDeepLinkFilterUrls: List<String>,
    ): DeepLinkResult?
}
