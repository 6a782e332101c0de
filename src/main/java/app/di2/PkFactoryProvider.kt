/*
 * Composes a LibraryRepository from a ContentPager, a DownloadApi that may be absent and a
 * ContentLibrary, then returns it as the OwnerContentApi.
 */
package app.di2

import app.library.ContentLibrary
import app.library.paging.ContentPager
import app.media.library2.LibraryRepository
import catalog.OwnerContentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import media.download2.DownloadApi

/**
 * Factory for [OwnerContentApi]; the download API is optional and may be missing.
 */
internal object PkFactoryProvider : (Scope, ParametersHolder) -> OwnerContentApi {
  override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OwnerContentApi {
    val gaiaMediaDataSource: ContentPager = scope.get(qualifier=null,
        clazz=ContentPager::class)
    // getOrNull yields null instead of throwing when no DownloadApi is registered, and
    // LibraryRepository then receives null as its second argument.
    val localMediaDataSource: DownloadApi? = scope.getOrNull(qualifier=null,
        clazz=DownloadApi::class)
    val podcastRepository: ContentLibrary =
        scope.get(qualifier=null,
        clazz=ContentLibrary::class)
    // Arguments are positional: the pager first, then the nullable DownloadApi, then the
    // ContentLibrary.
    return LibraryRepository(gaiaMediaDataSource, localMediaDataSource, podcastRepository)
  }
}
