/*
 * Provides SpeakerFilter as a new DefaultSpeakerFilter and takes nothing from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import speaker.DefaultSpeakerFilter
import speaker.SpeakerFilter

val PlainObjectFactory: (Scope, ParametersHolder) -> SpeakerFilter = { _, _ ->
    DefaultSpeakerFilter()
}
