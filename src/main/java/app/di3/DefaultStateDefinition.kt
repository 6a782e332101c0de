/*
 * Koin definition that supplies a NoOpCommand wherever a LibraryCommand is requested; it ignores
 * scope and parameters and constructs a new instance per invocation.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.moreMenu.command.LibraryCommand
import app.moreMenu.command.NoOpCommand

internal object DefaultStateDefinition : Function2<Scope, ParametersHolder, LibraryCommand> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): LibraryCommand = NoOpCommand()
}
