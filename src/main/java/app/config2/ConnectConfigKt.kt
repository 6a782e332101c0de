/*
 * Maps ConnectConfigDto to and from flat PreferenceStore keys: the reader builds a dto from one
 * key per field, and the writer stores each field back under the same key. Both functions must use
 * identical key names, or a written value will not be read back.
 */
package app.config2

import app.prefs.PreferenceStore

/**
 * Each string falls back to empty twice: through the store default and through the elvis operator
 * if the store returns null, so no field is null. A missing CONNECT_CLIENT_ID gives an empty
 * clientId rather than the dto default, which then makes isComplete false.
 */
fun PreferenceStore.readConnectConfig(): ConnectConfigDto =
    ConnectConfigDto(
        authEndpoint = getNullableString("CONNECT_AUTH_ENDPOINT", "") ?: "",
        callback = getNullableString("CONNECT_CALLBACK", "") ?: "",
        clientId = getNullableString("CONNECT_CLIENT_ID", "") ?: "",
        clientSecret = getNullableString("CONNECT_CLIENT_SECRET", "") ?: "",
        disconnectCallback = getNullableString("CONNECT_DISCONNECT_CALLBACK", "") ?: "",
        disconnectEndpoint = getNullableString("CONNECT_DISCONNECT_ENDPOINT", "") ?: "",
        disconnectUrl = getNullableString("CONNECT_DISCONNECT_URL", "") ?: "",
        deleteProfileCallback = getNullableString("DELETE_PROFILE_CALLBACK", "") ?: "",
        deleteProfileEndpoint = getNullableString("DELETE_PROFILE_ENDPOINT", "") ?: "",
        deleteProfileUrl = getNullableString("DELETE_PROFILE_URL", "") ?: "",
        guestClientId = getNullableString("CONNECT_GUEST_CLIENT_ID", "") ?: "",
        guestClientSecret = getNullableString("CONNECT_GUEST_CLIENT_SECRET", "") ?: "",
        guestTokenUrl = getNullableString("CONNECT_GUEST_TOKEN_URL", "") ?: "",
        tokenEndpoint = getNullableString("CONNECT_TOKEN_ENDPOINT", "") ?: "",
        url = getNullableString("CONNECT_URL", "") ?: "",
        urlAndroidTV = getNullableString("CONNECT_ANDROID_TV_URL", "") ?: "",
        urlAmazonTV = getNullableString("CONNECT_AMAZON_TV_URL", "") ?: "",
        registerEndpoint = getNullableString("CONNECT_REGISTER_ENDPOINT", "") ?: "",
        theme = getNullableString("CONNECT_THEME", "") ?: "",
        host = getNullableString("CONNECT_HOST", "") ?: "",
        subscriptionForm = getNullableString("CONNECT_SUBSCRIPTION_FORM", "") ?: "",
        nativeWebviewQueryParam = getNullableString("CONNECT_NATIVE_WEBVIEW_QUERY_PARAM", "") ?: "",
        logoutQueryParam = getNullableString("CONNECT_LOGOUT_QUERY_PARAM", "") ?: "",
        offlineDisconnectionDelayDays = getInt("OFFLINE_DISCONNECTION_DELAY_DAYS", 0) ?: 0,
        identityProvider = getNullableString("CONNECT_IDENTITY_PROVIDER", "") ?: ""
    )

/**
 * Writes every dto field, empty strings included, so empty values overwrite whatever was stored
 * before. A later read returns the same values as long as the store keeps them.
 */
fun PreferenceStore.writeConnectConfig(dto: ConnectConfigDto) {
    putString("CONNECT_AUTH_ENDPOINT", dto.authEndpoint)
    putString("CONNECT_CALLBACK", dto.callback)
    putString("CONNECT_CLIENT_ID", dto.clientId)
    putString("CONNECT_CLIENT_SECRET", dto.clientSecret)
    putString("CONNECT_DISCONNECT_CALLBACK", dto.disconnectCallback)
    putString("CONNECT_DISCONNECT_ENDPOINT", dto.disconnectEndpoint)
    putString("CONNECT_DISCONNECT_URL", dto.disconnectUrl)
    // The three delete-profile keys lack the CONNECT_ prefix the other string keys use; they must
    // match the reader's keys exactly.
    putString("DELETE_PROFILE_CALLBACK", dto.deleteProfileCallback)
    putString("DELETE_PROFILE_ENDPOINT", dto.deleteProfileEndpoint)
    putString("DELETE_PROFILE_URL", dto.deleteProfileUrl)
    putString("CONNECT_GUEST_CLIENT_ID", dto.guestClientId)
    putString("CONNECT_GUEST_CLIENT_SECRET", dto.guestClientSecret)
    putString("CONNECT_GUEST_TOKEN_URL", dto.guestTokenUrl)
    putString("CONNECT_TOKEN_ENDPOINT", dto.tokenEndpoint)
    putString("CONNECT_URL", dto.url)
    putString("CONNECT_ANDROID_TV_URL", dto.urlAndroidTV)
    putString("CONNECT_AMAZON_TV_URL", dto.urlAmazonTV)
    putString("CONNECT_REGISTER_ENDPOINT", dto.registerEndpoint)
    putString("CONNECT_THEME", dto.theme)
    putString("CONNECT_HOST", dto.host)
    putString("CONNECT_SUBSCRIPTION_FORM", dto.subscriptionForm)
    putString("CONNECT_NATIVE_WEBVIEW_QUERY_PARAM", dto.nativeWebviewQueryParam)
    putString("CONNECT_LOGOUT_QUERY_PARAM", dto.logoutQueryParam)
    putString("CONNECT_IDENTITY_PROVIDER", dto.identityProvider)
    // This is the only numeric field, stored with putInt. The reader uses getInt with 0 as its
    // default, so a missing key reads back as 0.
    putInt("OFFLINE_DISCONNECTION_DELAY_DAYS", dto.offlineDisconnectionDelayDays)
}
