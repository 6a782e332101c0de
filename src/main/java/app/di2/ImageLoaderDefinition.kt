/*
 * Koin definition that binds GetFileDownloadStateUseCase to FileDownloadStateUseCase, built from a
 * required DownloadRepository and an optional DownloadApi.
 */
package app.di2

import app.download.FileDownloadStateUseCase
import usecase.GetFileDownloadStateUseCase
import download2.DownloadRepository
import media.download2.DownloadApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ImageLoaderDefinition : Function2<Scope, ParametersHolder, GetFileDownloadStateUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetFileDownloadStateUseCase {
        // getOrNull yields null when no DownloadApi is registered, so this constructor parameter
        // has to be nullable.
        return FileDownloadStateUseCase(
            p1.get<DownloadRepository>(DownloadRepository::class, null, null),
            p1.getOrNull<DownloadApi>(DownloadApi::class, null, null)
        )
    }
}
