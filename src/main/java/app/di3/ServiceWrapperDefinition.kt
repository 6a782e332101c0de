/*
 * Supplies PlaybackNotifier by wrapping the object returned by StreamingAnalyticsFactory.create()
 * in a StreamingAnalyticsAdapter.
 */
package app.di3

import app.analytics6.StreamingAnalyticsFactory
import comscore.PlaybackNotifier
import comscore.StreamingAnalyticsAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceWrapperDefinition : (Scope, ParametersHolder) -> PlaybackNotifier {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): PlaybackNotifier {
        // create() runs once per definition call, and the single registration limits that to once
        // per container.
        val create = scope.get<StreamingAnalyticsFactory>().create()
        return StreamingAnalyticsAdapter(
            create,
        )
    }
}
