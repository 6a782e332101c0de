/*
 * Supplies the more-menu UI factory as a dispatch factory whose seven constructor arguments all
 * come from the Koin scope.
 */
package app.di3

import app.moremenu.factory.MoreMenuDispatchFactory
import app.moremenu.factory.MoreMenuUiFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for the more-menu UI factory. */
internal object CompositeServiceFactory : Lambda<MoreMenuUiFactory>(2), Function2<Scope, ParametersHolder, MoreMenuUiFactory> {
    /**
     * Each positional get() takes its type from the matching constructor parameter. The declared
     * type is MoreMenuUiFactory, not the dispatch class.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): MoreMenuUiFactory = MoreMenuDispatchFactory(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
}
