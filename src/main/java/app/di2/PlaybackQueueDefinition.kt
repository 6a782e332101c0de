/*
 * Registers PlaybackStateStore as the PlaybackQueue, built from the PreferenceStore and the
 * KeyedStore resolved from the scope.
 */
package app.di2

import app.playback5.PlaybackStateStore
import app.prefs.PreferenceStore
import app.storage.KeyedStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import playback2.PlaybackQueue

val PlaybackQueueDefinition: Function2<Scope, ParametersHolder, PlaybackQueue> = object : Function2<Scope, ParametersHolder, PlaybackQueue> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PlaybackQueue {
        // Both lookups are unqualified, and PreferenceStore is passed as properties while
        // KeyedStore is passed as appState.
        return PlaybackStateStore(
            properties = p1.get(qualifier = null, parameters = null, clazz = PreferenceStore::class),
            appState = p1.get(qualifier = null, parameters = null, clazz = KeyedStore::class)
        )
    }
}
