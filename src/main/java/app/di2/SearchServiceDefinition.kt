package app.di2

import app.logging.Logger2
import app.playback5.ContentListStore
import app.prefs.PreferenceStore
import app.storage.KeyedStore
import kotlin.jvm.internal.Lambda
import network2.AdapterBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// SearchServiceDefinition — single building a ContentListStore from the search Moshi adapter
// builder, PreferenceStore and Logger2.
internal object SearchServiceDefinition : Lambda<KeyedStore>(2), Function2<Scope, ParametersHolder, KeyedStore> {
    /**
     * This uses the QUB_SEARCH_MOSHI adapter builder, not the SIMPLE_MOSHI or QUB_NETWORK_MOSHI
     * builders the Retrofit definitions take.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): KeyedStore =
        ContentListStore(p1.get<AdapterBuilder>(named("QUB_SEARCH_MOSHI")), p1.get<PreferenceStore>(), p1.get<Logger2>())
}
