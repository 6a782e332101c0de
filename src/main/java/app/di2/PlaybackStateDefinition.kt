/*
 * Koin definition that binds DownloadRemover to RemoveDownloadUseCase, passing the
 * DownloadController2, an optional DownloadApi and the DownloadRepository.
 */
package app.di2

import domain.DownloadRemover
import download.DownloadController2
import download2.DownloadRepository
import media.RemoveDownloadUseCase
import media.download2.DownloadApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PlaybackStateDefinition : Function2<Scope, ParametersHolder, DownloadRemover> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadRemover {
        val fileDownloadManager = p1.get<DownloadController2>(DownloadController2::class, null, null)
        return RemoveDownloadUseCase(
            fileDownloadManager,
            p1.getOrNull<DownloadApi>(DownloadApi::class, null, null),
            p1.get<DownloadRepository>(DownloadRepository::class, null, null)
        )
    }
}
