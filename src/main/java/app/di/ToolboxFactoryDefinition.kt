/*
 * Koin definition that supplies the ToolboxPredicate as a ToolboxPredicateImpl built from the
 * Context held in the scope.
 */
package app.di

import android.content.Context
import com.sydarix.qub.toolbox.ToolboxPredicateImpl
import com.sydarix.qub.toolbox.ToolboxPredicate
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Invoke fails if no Context binding can be resolved from the scope, and it ignores the
 * parameters.
 */
internal object ToolboxFactoryDefinition: Function2<Scope, ParametersHolder, ToolboxPredicate> {
    /**
     * Returns a new instance of ToolboxPredicateImpl
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ToolboxPredicate =
        ToolboxPredicateImpl(scope.get<Context>())
}
