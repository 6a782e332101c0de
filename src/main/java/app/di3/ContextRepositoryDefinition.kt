/*
 * Koin definition that builds a ContextRepository from the scope's Android context, typed as
 * ContentListener; androidContext() fails unless the Koin application was given one.
 */
package app.di3

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.library4.ContentListener
import app.context.ContextRepository

internal object ContextRepositoryDefinition : Function2<Scope, ParametersHolder, ContentListener> {
	override fun invoke(scope: Scope, parameter: ParametersHolder): ContentListener = ContextRepository(
		scope.androidContext()
	)
}
