/*
 * Builds the channel details paging source from two dependencies pulled out of the Koin scope.
 */
package app.di3

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import toolbox.channel.ChannelDetailsPagingSource

/** Koin factory for the channel details paging source. */
internal object PairServiceFactory :
    Lambda<ChannelDetailsPagingSource>(2),
    Function2<Scope, ParametersHolder, ChannelDetailsPagingSource> {
    /**
     * Takes the same two arguments as the media parent paging source. Both resolve by type and
     * both are required.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ChannelDetailsPagingSource(
        getEntityDetailsWithProgressionUseCase = p1.get(),
        multiContentStateMapper = p1.get()
    )
}
