package app.di3

import app.remoteconfig2.RemoteConfigDefaults
import app.remoteconfig2.FirebaseRemoteConfigManager
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single for the remote config manager, built from the config held by the defaults. */
internal object SingleRmFactory : Lambda<FirebaseRemoteConfigManager>(2), Function2<Scope, ParametersHolder, FirebaseRemoteConfigManager> {
    /**
     * RemoteConfigDefaults must be resolvable first; only its Firebase config is passed on, not
     * the defaults object itself.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = FirebaseRemoteConfigManager(
        firebaseRemoteConfig = p1.get<RemoteConfigDefaults>().getFirebaseRemoteConfig()
    )
}
