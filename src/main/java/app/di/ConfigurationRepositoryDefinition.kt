/*
 * Supplies the video stream item factory, built from the config, permission and step data services
 * found in the scope.
 */
package app.di

import app.ui.mapper.VideoStreamItemFactory
import app.ui.mapper.VideoStreamItemFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun ConfigurationRepositoryDefinition(scope: Scope, parametersHolder: ParametersHolder): VideoStreamItemFactory {
    return VideoStreamItemFactoryImpl(
        configService = scope.get(),
        permissionService = scope.get(),
        stepDataFactory = scope.get()
    )
}
