/*
 * Registers a Koin factory that creates a new VideoStreamPagingSource per request, with its two
 * dependencies resolved by type.
 */
package app.di3

import org.koin.core.module.Module
import org.koin.dsl.module
import media.video.VideoStreamPagingSource

val VideoStreamFactoryDefinition: Module = module {
    factory {
        VideoStreamPagingSource(
            getEntityDetailsWithProgressionUseCase = get(),
            multiContentStateMapper = get()
        )
    }
}
