/*
 * Creates the media parent paging source from two dependencies resolved from the Koin scope.
 */
package app.di3

import kotlin.jvm.internal.Lambda
import media.parent.MediaParentPagingSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for the media parent paging source. */
internal object FactoryPairTwo : Lambda<MediaParentPagingSource>(2), Function2<Scope, ParametersHolder, MediaParentPagingSource> {
    /**
     * Uses the same two argument names as the channel details paging source. Both resolve by type,
     * are required, and ignore caller parameters.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = MediaParentPagingSource(
        getEntityDetailsWithProgressionUseCase = p1.get(),
        multiContentStateMapper = p1.get()
    )
}
