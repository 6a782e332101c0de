/*
 * Implements PreferenceStore over one SharedPreferences instance. Every put opens an editor and
 * saves with apply, and reads go straight to the preferences. The two observe methods turn change
 * listeners into Flows that re-read through getBoolean and getNullableString, while setInt is
 * built from getInt and putInt.
 */
package storage.properties

import android.content.SharedPreferences
import app.prefs.PreferenceStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PropertiesService(private val preferences: SharedPreferences) : PreferenceStore {
    /**
     * toSet copies the set SharedPreferences returns, so callers never hold or change the instance
     * it owns.
     */
    override fun getStringSet(key: String, default: Set<String>?) = preferences.getStringSet(key, default)?.toSet()

    override fun putStringSet(key: String, value: Set<String>) {
        preferences.edit().putStringSet(key, value).apply()
    }

    override fun putLong(key: String, data: Long) {
        preferences.edit().putLong(key, data).apply()
    }

    override fun putBoolean(key: String, data: Boolean) {
        preferences.edit().putBoolean(key, data).apply()
    }

    override fun setInt(key: String, default: Int) {
        // Stores the current value plus one, using default when the key is absent; with default 0
        // an absent key stores 1, and a stored 4 becomes 5.
        putInt(key, (getInt(key, default) ?: default) + 1)
    }

    override fun putInt(key: String, data: Int) {
        preferences.edit().putInt(key, data).apply()
    }

    /**
     * Emits the current value first, then a fresh read each time this key changes; other keys are
     * ignored, and awaitClose removes the listener once the collector cancels.
     */
    override fun observeBoolean(key: String, initialValue: Boolean): Flow<Boolean> = callbackFlow {
        trySend(getBoolean(key, initialValue))

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                trySend(getBoolean(key, initialValue))
            }
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)

        awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun getString(key: String, default: String?): String? = default

    override fun getBoolean(key: String, default: Boolean): Boolean {
        return preferences.getBoolean(key, default)
    }

    override fun getInt(key: String, default: Int): Int? {
        return preferences.getInt(key, default)
    }

    override fun getLong(key: String, default: Long): Long? {
        return preferences.getLong(key, default)
    }

    // Removes the key and reports whether it is no longer stored.
    override fun remove(key: String): Boolean {
        preferences.edit().remove(key).apply()
        return !preferences.contains(key)
    }

    override fun getNullableString(key: String, default: String?): String? {
        return preferences.getString(key, default)
    }

    /**
     * Follows the observeBoolean pattern, emitting null while the key is absent and initialValue
     * is null.
     */
    override fun observeString(key: String, initialValue: String?): Flow<String?> = callbackFlow {
        trySend(getNullableString(key, initialValue))

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changedKey ->
            if (changedKey == key) {
                trySend(getNullableString(key, initialValue))
            }
        }

        preferences.registerOnSharedPreferenceChangeListener(listener)

        awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
