/*
 * Builds the media3 MediaSource.Factory as a DefaultMediaSourceFactory over the
 * DefaultDataSource.Factory taken from the scope; PlayerDefinition consumes this binding.
 */
package app.di

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MediaSourceFactoryDefinition : (Scope, ParametersHolder) -> androidx.media3.exoplayer.source.MediaSource.Factory {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = DefaultMediaSourceFactory(
        scope.get<DefaultDataSource.Factory>(),
    )
}
