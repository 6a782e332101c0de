/*
 * Exposes Android's DownloadManager system service to Koin by looking it up on the application
 * context.
 */
package app.di2

import android.app.DownloadManager
import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// DownloadManagerDefinition — resolves the Android system DownloadManager service.
internal object DownloadManagerDefinition : Lambda<DownloadManager>(2), Function2<Scope, ParametersHolder, DownloadManager> {
    /**
     * The cast targets a non-null type, so a null result from getSystemService makes the cast
     * throw instead of returning null.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DownloadManager =
        p1.androidContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
}
