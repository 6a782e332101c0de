/*
 * Wires GetAvailableSpeakerItemsUseCase as the AvailableSpeakerItemsUseCase binding. It resolves a
 * SpeakerItemProvider (passed as bluetoothSpeakerItemProvider), a CastSpeakerItemSource, a
 * SpeakerItemFactory and an ActiveSpeakerItemUseCase from the Koin scope.
 */
package app.di2

import media.speaker.CastSpeakerItemSource
import media.speaker.SpeakerItemFactory
import media.speaker.SpeakerItemProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import speaker.ActiveSpeakerItemUseCase
import speaker.AvailableSpeakerItemsUseCase
import speaker.GetAvailableSpeakerItemsUseCase

val CompositeServiceDefinition: Function2<Scope, ParametersHolder, AvailableSpeakerItemsUseCase> = object : Function2<Scope, ParametersHolder, AvailableSpeakerItemsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AvailableSpeakerItemsUseCase {
        // All four lookups are unqualified, so each type needs a default binding in the scope, or
        // get throws before the use case is built.
        return GetAvailableSpeakerItemsUseCase(
            bluetoothSpeakerItemProvider = p1.get(qualifier = null, parameters = null, clazz = SpeakerItemProvider::class),
            castSpeakerItemProvider = p1.get<CastSpeakerItemSource>(qualifier = null, parameters = null, clazz = CastSpeakerItemSource::class),
            speakerItemFactory = p1.get(qualifier = null, parameters = null, clazz = SpeakerItemFactory::class),
            getActiveSpeakerItemUseCase = p1.get<ActiveSpeakerItemUseCase>(qualifier = null, parameters = null, clazz = ActiveSpeakerItemUseCase::class)
        )
    }
}
