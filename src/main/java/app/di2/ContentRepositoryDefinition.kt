/*
 * Supplies CastSpeakerItemSource as a CastSpeakerItemProvider that combines the CastController,
 * the AppConfigProvider and the SpeakerItemFactory from the scope.
 */
package app.di2

import app.config2.AppConfigProvider
import cast.CastController
import kotlin.jvm.internal.Lambda
import media.speaker.CastSpeakerItemProvider
import media.speaker.CastSpeakerItemSource
import media.speaker.SpeakerItemFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ContentRepositoryDefinition — single building a CastSpeakerItemProvider from CastController,
// AppConfigProvider and SpeakerItemFactory.
internal object ContentRepositoryDefinition : Lambda<CastSpeakerItemSource>(2), Function2<Scope, ParametersHolder, CastSpeakerItemSource> {
    /**
     * Every call constructs a new CastSpeakerItemProvider, and the three arguments are passed
     * positionally in this order.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CastSpeakerItemSource =
        CastSpeakerItemProvider(p1.get<CastController>(), p1.get<AppConfigProvider>(), p1.get<SpeakerItemFactory>())
}
