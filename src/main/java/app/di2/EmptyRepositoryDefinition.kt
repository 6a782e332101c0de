/*
 * Supplies SpeakerItemFactory as a new DefaultSpeakerItemFactory with no dependencies. The speaker
 * definitions in this package resolve this type from the scope.
 */
package app.di2

import kotlin.jvm.internal.Lambda
import media.speaker.DefaultSpeakerItemFactory
import media.speaker.SpeakerItemFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// EmptyRepositoryDefinition — factory returning a DefaultSpeakerItemFactory.
internal object EmptyRepositoryDefinition : Lambda<SpeakerItemFactory>(2), Function2<Scope, ParametersHolder, SpeakerItemFactory> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SpeakerItemFactory = DefaultSpeakerItemFactory()
}
