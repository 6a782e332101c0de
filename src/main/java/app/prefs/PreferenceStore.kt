/*
 * Key-value preference storage contract with typed getters and setters, plus methods that expose a
 * String or Boolean key as a Flow.
 */
package app.prefs

import kotlinx.coroutines.flow.Flow

interface PreferenceStore {
    fun getBoolean(
        key: String,
        defaultValue: Boolean,
    ): Boolean

    fun putBoolean(
        key: String,
        value: Boolean,
    )

    fun observeBoolean(
        key: String,
        defaultValue: Boolean,
    ): Flow<Boolean>

    fun putString(
        key: String,
        value: String,
    )

    fun getNullableString(
        key: String,
        defaultValue: String?,
    ): String?

    fun getString(
        key: String,
        defaultValue: String?,
    ): String?

    fun observeString(
        key: String,
        defaultValue: String?,
    ): Flow<String?>

    /**
     * The result is nullable even though the default is not, so callers must handle null.
     */
    fun getLong(
        key: String,
        defaultValue: Long,
    ): Long?

    fun putLong(
        key: String,
        value: Long,
    )

    /**
     * Like getLong, this returns a nullable Int despite taking a non-null default.
     */
    fun getInt(
        key: String,
        defaultValue: Int,
    ): Int?

    fun putInt(
        key: String,
        value: Int,
    )

    fun setInt(
        key: String,
        value: Int,
    )

    fun getStringSet(
        key: String,
        defaultValue: Set<String>?,
    ): Set<String>?

    fun putStringSet(
        key: String,
        value: Set<String>,
    )

    /**
     * The returned Boolean's meaning is left to the implementation.
     */
    fun remove(key: String): Boolean
}
