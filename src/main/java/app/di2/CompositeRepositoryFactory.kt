/*
 * Supplies SpeakerAvailabilityProvider as a SpeakerItemService wired from five dependencies, all
 * resolved by type alone, so each needs an unqualified definition reachable from the scope.
 */
package app.di2

import media.speaker.SpeakerAvailabilityProvider
import media.speaker.SpeakerItemService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This is an object implementing Function2 rather than a lambda val, but Koin can use it the same
 * way as a (Scope, ParametersHolder) factory.
 */
object CompositeRepositoryFactory : Function2<Scope, ParametersHolder, SpeakerAvailabilityProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpeakerAvailabilityProvider {
        return SpeakerItemService(
            bluetoothSpeakerItemProvider = scope.get(),
            castSpeakerItemProvider = scope.get(),
            getAvailableSpeakerItemsUseCase = scope.get(),
            getActiveSpeakerItemUseCase = scope.get(),
            handler = scope.get()
        )
    }
}
