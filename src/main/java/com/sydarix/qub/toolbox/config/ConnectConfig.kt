/*
 * Holds connection and sign-in settings: endpoints, callbacks, client credentials for regular and
 * guest use, per-platform URLs and query parameter names. Every property defaults to null, so an
 * instance can be built from any subset of values.
 */
package com.sydarix.qub.toolbox.config

import androidx.annotation.Keep
import annotations.Keep2

/**
 * Readers must handle each absent value; a null authorizedSubscriptions is distinct from an empty
 * list, and offlineDisconnectionDelayDays counts days.
 */
@Keep
@Keep2
data class ConnectConfig(
    val authEndpoint: String? = null,
    val callback: String? = null,
    val clientId: String? = null,
    val clientSecret: String? = null,
    val disconnectCallback: String? = null,
    val disconnectEndpoint: String? = null,
    val disconnectUrl: String? = null,
    val deleteProfileEndpoint: String? = null,
    val guestClientId: String? = null,
    val guestClientSecret: String? = null,
    val guestTokenUrl: String? = null,
    val tokenEndpoint: String? = null,
    val url: String? = null,
    val urlAndroidTV: String? = null,
    val urlAmazonTV: String? = null,
    val registerEndpoint: String? = null,
    val theme: String? = null,
    val host: String? = null,
    val subscriptionForm: String? = null,
    val nativeWebviewQueryParam: String? = null,
    val logoutQueryParam: String? = null,
    val offlineDisconnectionDelayDays: Int? = null,
    val identityProvider: String? = null,
    val authorizedSubscriptions: List<String>? = null,
)
