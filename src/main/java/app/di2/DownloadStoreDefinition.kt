/*
 * Supplies DownloadController2 as a DownloadController wired to the Android context, the enqueuer,
 * the completion receiver, the file system, the FileEncryptionService and Logger2. In this
 * package, DownloadManagerRepositoryDefinition builds a DownloadEnqueuer that also takes a
 * DownloadFileSystem, so that type reaches the controller both directly and through the enqueuer.
 */
package app.di2

import app.logging.Logger2
import download.DownloadCompletionReceiver
import download.DownloadController
import download.DownloadController2
import download.DownloadEnqueuer
import download.DownloadFileSystem
import download.FileEncryptionService
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// DownloadStoreDefinition — single building the DownloadController from the download
// collaborators and Logger2.
internal object DownloadStoreDefinition : Lambda<DownloadController2>(2), Function2<Scope, ParametersHolder, DownloadController2> {
    /**
     * Arguments are positional, and their order must match the DownloadController constructor.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadController2 =
        DownloadController(
            p1.androidContext(),
            p1.get<DownloadEnqueuer>(),
            p1.get<DownloadCompletionReceiver>(),
            p1.get<DownloadFileSystem>(),
            p1.get<FileEncryptionService>(),
            p1.get<Logger2>()
        )
}
