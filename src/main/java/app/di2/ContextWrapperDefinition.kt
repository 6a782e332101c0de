/*
 * Creates the FileEncryptionManager binding as a FileEncryptionManagerImpl built from the Android
 * context alone.
 */
package app.di2

import download.FileEncryptionManager
import download.FileEncryptionManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun ContextWrapperDefinition() = object : Function2<Scope, ParametersHolder, FileEncryptionManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FileEncryptionManager {
        // androidContext throws if Koin was started without an Android context.
        return FileEncryptionManagerImpl(
            context = p1.androidContext()
        )
    }
}
