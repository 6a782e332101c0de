/*
 * Provides the reference item factory as a reference card mapper that takes no dependencies, so
 * each call of this function builds a fresh mapper.
 */
package app.di

import app.content.mapping.ReferenceCardMapper
import app.ui.mapper.ReferenceItemFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun DefaultNoOpDefinition(scope: Scope, parametersHolder: ParametersHolder): ReferenceItemFactory {
    return ReferenceCardMapper()
}
