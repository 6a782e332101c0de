/*
 * Runs a remote config fetch-and-activate and, on success, copies the string for every
 * FirebaseRemoteConfigKeysEnum key into an in-memory map before signalling completion. Completion
 * is signalled by emitting true on a shared flow from a new main-dispatcher coroutine. The
 * companion's fetch-failed and fetch-succeeded helpers both end in that same signal. Failure and
 * cancellation are handed to TaskFailureListener along with this manager.
 */
package app.remoteconfig2

import com.sydarix.qub.toolbox.abtesting.config.FirebaseRemoteConfigKeysEnum
import androidx.annotation.Keep
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.HashMap

@Keep
class FirebaseRemoteConfigManager(private val firebaseRemoteConfig: FirebaseRemoteConfig) {

    /**
     * No replay, so observers that start collecting after an emission never see it.
     */
    private val configUpdates = MutableSharedFlow<Boolean>()

    private val values = HashMap<String, String>()

    fun observeConfigUpdates(): SharedFlow<Boolean> = configUpdates.asSharedFlow()

    fun fetchConfig() {
        firebaseRemoteConfig.fetchAndActivate()
            .addOnSuccessListener { loadValues() }
            .addOnFailureListener(TaskFailureListener(this))
            .addOnCanceledListener(TaskFailureListener(this))
    }

    private fun notifyFetchConfigEnded() {
        // Each call launches a fresh coroutine on a scope nobody keeps, so the caller returns at
        // once even while emit suspends.
        CoroutineScope(Dispatchers.Main).launch {
            configUpdates.emit(true)
        }

    }

    private fun loadValues() {
        FirebaseRemoteConfigKeysEnum.values().forEach {
            val key = it.value
            // Activated value first, then the default one, else an empty string (so every enum
            // key stays present in values).
            val value = firebaseRemoteConfig.getString(key)
            // Reading every enum key again on each successful fetch overwrites earlier values for
            // the same keys.
            values[it.value] = value
        }

        notifyFetchConfigEnded()
    }

    companion object {
        @JvmStatic
        fun notifyFetchFailed(owner: FirebaseRemoteConfigManager, e: Exception) = owner.notifyFetchConfigEnded()

        @JvmStatic
        fun notifyFetchSucceeded(owner: FirebaseRemoteConfigManager) = owner.notifyFetchConfigEnded()
    }
}
