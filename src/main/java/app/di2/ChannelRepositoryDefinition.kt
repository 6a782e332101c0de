/*
 * Supplies ActiveSpeakerItemUseCase by constructing a GetActiveSpeakerItemUseCase from three
 * speaker collaborators resolved from the Koin scope.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import media.speaker.CastSpeakerItemSource
import media.speaker.SpeakerItemFactory
import media.speaker.SpeakerItemProvider
import speaker.ActiveSpeakerItemUseCase
import speaker.GetActiveSpeakerItemUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// ChannelRepositoryDefinition — factory building a GetActiveSpeakerItemUseCase from the
// SpeakerItemProvider, CastSpeakerItemSource and SpeakerItemFactory.
internal object ChannelRepositoryDefinition : Lambda<ActiveSpeakerItemUseCase>(2), Function2<Scope, ParametersHolder, ActiveSpeakerItemUseCase> {
    /**
     * Arguments are positional: SpeakerItemProvider, then CastSpeakerItemSource, then
     * SpeakerItemFactory. ContentRepositoryDefinition in this package yields a
     * CastSpeakerItemSource that also takes a SpeakerItemFactory.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ActiveSpeakerItemUseCase =
        GetActiveSpeakerItemUseCase(p1.get<SpeakerItemProvider>(), p1.get<CastSpeakerItemSource>(), p1.get<SpeakerItemFactory>())
}
