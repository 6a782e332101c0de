/*
 * Builds a DelegatingPlayer around a newly built ExoPlayer, which draws its media sources from the
 * MediaSource.Factory binding.
 */
package app.di

import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.playback.DelegatingPlayer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlayerDefinition : (Scope, ParametersHolder) -> DelegatingPlayer {

    /**
     * Each call builds a separate ExoPlayer with a DefaultTrackSelector for the context and a
     * DefaultLoadControl; build() comes last because the builder's settings apply only to the
     * player it produces.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DelegatingPlayer(
        scope.androidContext(),
        ExoPlayer.Builder(
            scope.androidContext(),
        ).setMediaSourceFactory(
            scope.get<MediaSource.Factory>()
        ).setTrackSelector(
            DefaultTrackSelector(scope.androidContext())
        ).setLoadControl(
            DefaultLoadControl()
        ).build()
    )
}
