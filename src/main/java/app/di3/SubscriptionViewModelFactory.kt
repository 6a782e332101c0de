/*
 * Koin definition that builds a RadioBlockViewModel from the details use case and the
 * SeeAllCardFactory found in the requesting scope.
 */
package app.di3

import app.content.mapper2.SeeAllCardFactory
import app.radio.RadioBlockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecase.GetEntityDetailsWithProgressionUseCase

/**
 * RadioBlockViewModel view-model definition.
 *
 * Takes 2 typed deps.
 */
object SubscriptionViewModelFactory :
    Function2<Scope, ParametersHolder, RadioBlockViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): RadioBlockViewModel {
        // GetEntityDetailsWithProgressionUseCase is the same type that the home paging source and
        // the video details view model resolve, and both lookups here throw if unbound.
        return RadioBlockViewModel(
            scope.get(GetEntityDetailsWithProgressionUseCase::class, null, null),
            scope.get(SeeAllCardFactory::class, null, null),
        )
    }
}
