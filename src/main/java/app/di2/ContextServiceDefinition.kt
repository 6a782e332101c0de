/*
 * Koin definition that exposes the application's Android context through ContextProvider by
 * wrapping it in AndroidContextProvider.
 */
package app.di2

import context.AndroidContextProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import platform.ContextProvider

internal class ContextServiceDefinition : Function2<Scope, ParametersHolder, ContextProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContextProvider {
        // androidContext() throws if Koin was started without an Android context.
        val context = p1.androidContext()
        return AndroidContextProvider(context)
    }
}
