/*
 * Supplies the remote config defaults object, which SingleRmFactory reads its config from.
 */
package app.di3

import app.remoteconfig2.RemoteConfigDefaults
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single for the remote config defaults. */
internal object EmptySingleFactory : Lambda<RemoteConfigDefaults>(2), Function2<Scope, ParametersHolder, RemoteConfigDefaults> {
    /**
     * Takes nothing from the scope or the parameters, since construction needs no dependencies.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = RemoteConfigDefaults()
}
