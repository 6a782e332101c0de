/*
 * Builds a VideoAdsPlayer from the Koin Android context and two type-resolved dependencies; the
 * factory registration gives each request its own player.
 */
package app.di3

import com.sydarix.qub.toolbox.ad.video.adVideoPlayer.VideoAdsPlayer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoAdsPlayerDefinition : (Scope, ParametersHolder) -> VideoAdsPlayer {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): VideoAdsPlayer {
        // androidContext() throws unless the container was started with a Context.
        return (
                VideoAdsPlayer(
                    scope.androidContext(),
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
