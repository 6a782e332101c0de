/*
 * Registers SpeakerRouter as the SpeakerSelector. It combines the scope's CastController with the
 * BluetoothAudioConnection.
 */
package app.di2

import app.bluetooth.BluetoothAudioConnection
import cast.CastController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import speaker.SpeakerRouter
import speaker.SpeakerSelector

val SpeakerSelectorDefinition: Function2<Scope, ParametersHolder, SpeakerSelector> = object : Function2<Scope, ParametersHolder, SpeakerSelector> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SpeakerSelector {
        // Both lookups are unqualified, and the BluetoothAudioConnection is passed as
        // bluetoothA2dpWrapper.
        return SpeakerRouter(
            castService = p1.get<CastController>(qualifier = null, parameters = null, clazz = CastController::class),
            bluetoothA2dpWrapper = p1.get(qualifier = null, parameters = null, clazz = BluetoothAudioConnection::class)
        )
    }
}
