package app.remoteconfig

import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.RemoteConfigComponent

/**
 * Returns the [FirebaseRemoteConfig] instance of the default [FirebaseApp].
 */
val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).default

/**
 * Creates settings for [FirebaseRemoteConfig] within the [init].
 * Can be used to specify minimum fetch interval in [FirebaseRemoteConfigSettings].
 */
fun remoteConfigSettings(
    init: FirebaseRemoteConfigSettings.Builder.() -> Unit
): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder()
        .apply(init)
        .build()
