/*
 * Wraps the scope's FileEncryptionManager in a FileEncryptionServiceImpl. In this package the
 * manager definition builds FileEncryptionManagerImpl from the Android context.
 */
package app.di2

import download.FileEncryptionManager
import download.FileEncryptionService
import download.FileEncryptionServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun fileEncryptionServiceDefinition() = object : Function2<Scope, ParametersHolder, FileEncryptionService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FileEncryptionService {
        // The manager is the only dependency, and it is resolved without a qualifier.
        return FileEncryptionServiceImpl(
            fileEncryptionManager = p1.get(clazz = FileEncryptionManager::class, qualifier = null, parameters = null)
        )
    }
}
