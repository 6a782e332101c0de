/*
 * Supplies the home refresher as a refresh state monitor built from three dependencies resolved
 * from the Koin scope.
 */
package app.di3

import app.home2.HomeRefresher
import app.home4.RefreshStateMonitor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for the home refresher. */
internal object AuthDependentFactory : Lambda<HomeRefresher>(2), Function2<Scope, ParametersHolder, HomeRefresher> {
    /**
     * The return type is widened to HomeRefresher. The parameters holder is never read.
     */
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): HomeRefresher = RefreshStateMonitor(
        timerWrapper = p1.get(),
        clock = p1.get(),
        configService = p1.get()
    )
}
