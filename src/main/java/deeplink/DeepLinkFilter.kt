/*
 * Single entry point shared by every deep link filter, however it resolves the uri.
 */
package deeplink

import android.net.Uri

interface DeepLinkFilter {
    // Resolves the uri to a deep link, or null when it can't be resolved
    suspend fun getDeepLink(uri: Uri): DeepLinkResult?
}
