/*
 * Provides the custom page item factory, whose implementation takes one dependency that the scope
 * resolves by type.
 */
package app.di

import app.ui.mapper.CustomPageItemFactory
import app.ui.mapper.CustomPageItemFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun ProviderFactoryDefinition(scope: Scope, parametersHolder: ParametersHolder): CustomPageItemFactory = CustomPageItemFactoryImpl(scope.get())
