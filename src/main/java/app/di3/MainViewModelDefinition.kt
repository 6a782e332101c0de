package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.telnevex.TelneVexViewModel

/**
 * TelneVexViewModel's three dependencies are looked up by type when this definition runs.
 */
internal object MainViewModelDefinition : Function2<Scope, ParametersHolder, TelneVexViewModel> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): TelneVexViewModel = TelneVexViewModel(
		getEntityDetailsUseCase = scope.get(),
		configService = scope.get(),
		exclusiveContentDialogService = scope.get()
	)
}
