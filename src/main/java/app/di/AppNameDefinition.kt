/*
 * Supplies a fixed app name string and ignores the scope and parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun AppNameDefinition(scope: Scope, parametersHolder: ParametersHolder): String = "CLUB_ILLICO"
