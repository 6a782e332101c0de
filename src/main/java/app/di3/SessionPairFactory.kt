package app.di3

import android.support.v4.media.session.x_2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback3.PlayerMediaSessionCallback

/** Koin factory for the player media session callback. */
internal object SessionPairFactory : Lambda<x_2>(2), Function2<Scope, ParametersHolder, x_2> {
    /**
     * The definition's type is x_2, not PlayerMediaSessionCallback; both dependencies resolve
     * unqualified, by type.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): x_2 = PlayerMediaSessionCallback(
        playerController = p1.get(),
        configService = p1.get()
    )
}
