package app.di3

import app.ads2.AdManagerBanner
import app.ads2.BannerLoader
import org.koin.core.module.Module
import org.koin.dsl.module

val BannerLoaderDefinition: Module = module {
    // Single bound to BannerLoader; getAnonymousId is required, so a missing binding fails
    // creation.
    single<BannerLoader> {
        AdManagerBanner(
            getAnonymousIdUseCase = get(),
            // optional dependency: may be absent from the graph
            customTargetingService = getOrNull()
        )
    }
}
