package app.remoteconfig2

import android.util.Log
import androidx.emoji2.text.u_2
import com.sydarix.qub.toolbox.abtesting.config.FirebaseRemoteConfigKeysEnum
import androidx.annotation.Keep
import jd.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import java.util.HashMap

@Keep
class FirebaseRemoteConfigManager(private val firebaseRemoteConfig: b_2) {

    /**
     * No replay: a collector that subscribes after a fetch ends misses that signal.
     */
    private val configUpdates = MutableSharedFlow<Boolean>()

    private val values = HashMap<String, String>()

    fun observeConfigUpdates(): SharedFlow<Boolean> = configUpdates.asSharedFlow()

    fun fetchConfig() {
        // Fetch with the stored minimum fetch interval, then reload the values.
        val fetchHandler = firebaseRemoteConfig.g
        val metadata = fetchHandler.h
        // Falls back to kd.h_2.j when no interval has been stored.
        val minimumFetchInterval = metadata.a.getLong("minimum_fetch_interval_in_seconds", kd.h_2.j)
        // A success reloads the values, which then signals; a failure or cancel signals directly.
        // The emitted true means only that the fetch ended, not that it succeeded.
        fetchHandler.f.b()
            .continueWithTask(
                fetchHandler.c,
                androidx.media3.exoplayer.upstream.experimental.b_2(fetchHandler, minimumFetchInterval)
            )
            .onSuccessTask(com.brightcove.player.mediacontroller.i_2(14))
            .onSuccessTask(firebaseRemoteConfig.c, jd.a_2(firebaseRemoteConfig))
            .addOnSuccessListener { loadValues() }
            .addOnFailureListener { notifyFetchConfigEnded() }
            .addOnCanceledListener { notifyFetchConfigEnded() }
    }

    private fun notifyFetchConfigEnded() {
        // Each call gets a fresh scope on Main because the task listeners can't suspend. Nothing
        // here keeps or cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            configUpdates.emit(true)
        }

    }

    private fun loadValues() {
        FirebaseRemoteConfigKeysEnum.values().forEach {
            val key = it.value
            // Activated value first, then the default one, else an empty string.
            val getHandler = firebaseRemoteConfig.h
            val activated = kd.i_2.a(getHandler.c)
            var value: String? = null
            if (activated != null) {
                try {
                    value = activated.b.getString(key)
                } catch (e: JSONException) {
                    // A JSONException counts as no activated value, so the default is tried next.
                    value = null
                }
            }
            if (value != null) {
                // Read again rather than reusing activated. Listeners are notified only when this
                // second read is non-null.
                val activatedForListeners = kd.i_2.a(getHandler.c)
                if (activatedForListeners != null) {
                    // Notify the registered listeners of the activated value.
                    synchronized(getHandler.a) {
                        for (consumer in getHandler.a) {
                            getHandler.b.execute(u_2(consumer, 8, key, activatedForListeners))
                        }
                    }
                }
            } else {
                var defaultValue: String? = null
                val defaults = kd.i_2.a(getHandler.d)
                if (defaults != null) {
                    try {
                        defaultValue = defaults.b.getString(key)
                    } catch (e: JSONException) {
                        // No default value for this key.
                    }
                }
                if (defaultValue != null) {
                    value = defaultValue
                } else {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format("No value of type '%s' exists for parameter key '%s'.", "String", key)
                    )
                    // Missing from both, so an empty string keeps every enum key present in
                    // values.
                    value = ""
                }
            }
            values[it.value] = value
        }

        // Signals once after all keys are loaded, not once per key.
        notifyFetchConfigEnded()
    }
}
