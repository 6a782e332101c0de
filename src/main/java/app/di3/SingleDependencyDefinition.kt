/*
 * Koin definition that builds a ShareCommand whose sole dependency, shareContentUseCase, is looked
 * up from the scope by type at invocation.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.moreMenu.command.ShareCommand

internal object SingleDependencyDefinition : Function2<Scope, ParametersHolder, ShareCommand> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): ShareCommand = ShareCommand(
		shareContentUseCase = scope.get()
	)
}
