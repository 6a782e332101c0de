/*
 * Koin definition that answers requests for StreamingAnalyticsFactory with a
 * StreamingAnalyticsProvider, and its Function2 shape matches Koin's Scope-receiver definition
 * lambda.
 */
package app.di3

import app.analytics6.StreamingAnalyticsFactory
import app.analytics6.StreamingAnalyticsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * StreamingAnalyticsFactory factory; builds a StreamingAnalyticsProvider with its no-arg constructor.
 */
object AnalyticsFactory :
    Function2<Scope, ParametersHolder, StreamingAnalyticsFactory> {
    override fun invoke(scope: Scope, params: ParametersHolder): StreamingAnalyticsFactory =
        StreamingAnalyticsProvider()
}
