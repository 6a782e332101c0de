/*
 * Receives the path string that DeepLinkHandler extracts from its callback.
 */
package app.deeplink2

interface DeepLinkListener {

    fun onDeepLink(deepLink: String)

}
