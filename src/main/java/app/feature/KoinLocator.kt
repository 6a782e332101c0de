/*
 * Resolves the Koin scope of an Android component by delegating to Koin's getKoinScope extension,
 * which Koin marks as internal API.
 */
package app.feature

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * The Koin scope an Android component resolves its dependencies from.
 */
object KoinLocator {
    /**
     * The opt-in is what allows calling getKoinScope, which carries the KoinInternalApi marker.
     */
    @OptIn(KoinInternalApi::class)
    fun scopeOf(component: ComponentCallbacks): Scope = component.getKoinScope()
}
