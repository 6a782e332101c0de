/*
 * Builds the home content loader from its channel details, media parent, home feed and screen
 * repository dependencies in the Koin scope.
 */
package app.di3

import homecontent.HomeContentLoader
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for the home content loader. */
internal object FactoryFourDeps : Lambda<HomeContentLoader>(2), Function2<Scope, ParametersHolder, HomeContentLoader> {
    /**
     * All four resolve by type with no qualifier, and the parameters holder is ignored.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = HomeContentLoader(
        channelDetailsUseCase = p1.get(),
        mediaParentUseCase = p1.get(),
        homeFeedUseCase = p1.get(),
        screenRepository = p1.get()
    )
}
