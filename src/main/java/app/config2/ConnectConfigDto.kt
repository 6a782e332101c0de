/*
 * Holds the connect sign-in settings as strings with empty defaults, apart from clientId and the
 * day count. isComplete decides whether the required subset is filled in.
 */
package app.config2

data class ConnectConfigDto(
    val authEndpoint: String = "",
    val callback: String = "",
    val clientId: String = "clientId",
    val clientSecret: String = "",
    val disconnectCallback: String = "",
    val disconnectEndpoint: String = "",
    val disconnectUrl: String = "",
    val deleteProfileCallback: String = "",
    val deleteProfileEndpoint: String = "",
    val deleteProfileUrl: String = "",
    val guestClientId: String = "",
    val guestClientSecret: String = "",
    val guestTokenUrl: String = "",
    val tokenEndpoint: String = "",
    val url: String = "",
    val urlAndroidTV: String = "",
    val urlAmazonTV: String = "",
    val registerEndpoint: String = "",
    val theme: String = "",
    val host: String = "",
    val subscriptionForm: String = "",
    val nativeWebviewQueryParam: String = "",
    val logoutQueryParam: String = "",
    val offlineDisconnectionDelayDays: Int = 0,
    val identityProvider: String = ""
) {
    /**
     * True only when all eleven listed fields are non-blank; the secrets, guest, delete-profile,
     * TV, host and similar fields may stay empty. A default-built instance fails, because callback
     * is empty even though clientId defaults to a non-blank value.
     */
    fun isComplete(): Boolean =
        callback.isNotBlank() &&
            clientId.isNotBlank() &&
            authEndpoint.isNotBlank() &&
            disconnectCallback.isNotBlank() &&
            disconnectEndpoint.isNotBlank() &&
            tokenEndpoint.isNotBlank() &&
            url.isNotBlank() &&
            registerEndpoint.isNotBlank() &&
            theme.isNotBlank() &&
            nativeWebviewQueryParam.isNotBlank() &&
            logoutQueryParam.isNotBlank()
}
