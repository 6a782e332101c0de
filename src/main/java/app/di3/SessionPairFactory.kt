package app.di3

import android.support.v4.media.session.MediaSessionCompat
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback3.PlayerMediaSessionCallback

/** Koin factory for the player media session callback. */
internal object SessionPairFactory : Lambda<MediaSessionCompat.Callback>(2), Function2<Scope, ParametersHolder, MediaSessionCompat.Callback> {
    /**
     * The definition's type is MediaSessionCompat.Callback, not PlayerMediaSessionCallback; both dependencies resolve
     * unqualified, by type.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MediaSessionCompat.Callback = PlayerMediaSessionCallback(
        playerController = p1.get(),
        configService = p1.get()
    )
}
