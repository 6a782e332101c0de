/*
 * Adapts the unqualified ContentApi from the scope into an EntityReferenceLookup by wrapping it in
 * a ReferenceIdsEntityDetailsAdapter.
 */
package app.di2

import app.media.entity.EntityReferenceLookup
import app.media.entity.ReferenceIdsEntityDetailsAdapter
import catalog.ContentApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelFactoryProvider : (Scope, ParametersHolder) -> EntityReferenceLookup {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EntityReferenceLookup {
        val contentApi = scope.get<ContentApi>(qualifier = null, clazz = ContentApi::class)
        // A new adapter wraps the resolved API on every call.
        return ReferenceIdsEntityDetailsAdapter(contentApi)
    }
}
