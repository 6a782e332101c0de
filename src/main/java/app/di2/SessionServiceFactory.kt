/*
 * Koin definition that builds BluetoothSpeakerItemProvider as the SpeakerItemProvider from three
 * scope dependencies: the Bluetooth audio connection, the cast controller and a
 * SpeakerItemFactory. All three must resolve, or Koin fails before the provider is built.
 */
package app.di2

import app.bluetooth.BluetoothAudioConnection
import cast.CastController
import media.speaker.BluetoothSpeakerItemProvider
import media.speaker.SpeakerItemFactory
import media.speaker.SpeakerItemProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionServiceFactory : Function2<Scope, ParametersHolder, SpeakerItemProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SpeakerItemProvider {
        val bluetoothController = scope.get<BluetoothAudioConnection>()
        val castController = scope.get<CastController>()
        val factory = scope.get<SpeakerItemFactory>()
        return BluetoothSpeakerItemProvider(bluetoothController, castController, factory)
    }
}
