/*
 * Koin definition that builds BluetoothAudioConnection as a BluetoothAudioManager from the Android
 * context and the A2dpReflection binding.
 */
package app.di2

import app.bluetooth.A2dpReflection
import app.bluetooth.BluetoothAudioConnection
import app.bluetooth.BluetoothAudioManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConnectivityDefinition : Function2<Scope, ParametersHolder, BluetoothAudioConnection> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BluetoothAudioConnection {
        val context = p1.androidContext()
        // Whatever the variable name suggests, this resolves the default A2dpReflection, which
        // becomes the manager's second argument.
        val analyticsReporter = p1.get<A2dpReflection>(A2dpReflection::class, null, null)
        return BluetoothAudioManager(context, analyticsReporter)
    }
}
