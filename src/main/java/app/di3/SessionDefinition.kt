/*
 * Supplies AppReviewController as an AppReviewService built from three type-resolved dependencies,
 * with one instance shared through the single registration.
 */
package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.review.AppReviewController
import app.review.AppReviewService

object SessionDefinition : (Scope, ParametersHolder) -> AppReviewController {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): AppReviewController {
        return (
                AppReviewService(
                    scope.get(),
                    scope.get(),
                    scope.get(),
                )
                )
    }
}
