/*
 * Supplies the DownloadEnqueuer interface as a DownloadManagerEnqueuer, combining the Android
 * context, the DownloadManager and the DownloadFileSystem.
 */
package app.di2

import android.app.DownloadManager
import download.DownloadEnqueuer
import download.DownloadFileSystem
import download.DownloadManagerEnqueuer
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// DownloadManagerRepositoryDefinition — single building a DownloadManagerEnqueuer from the
// application context, DownloadManager and DownloadFileSystem.
internal object DownloadManagerRepositoryDefinition : Lambda<DownloadEnqueuer>(2), Function2<Scope, ParametersHolder, DownloadEnqueuer> {
    /**
     * DownloadManager is resolved through Koin rather than from the context here, so it comes from
     * whatever definition the scope holds for that type, such as DownloadManagerDefinition.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadEnqueuer =
        DownloadManagerEnqueuer(p1.androidContext(), p1.get<DownloadManager>(), p1.get<DownloadFileSystem>())
}
