/*
 * A single suspending write that stores the version as a string.
 */
package versioning

/**
 * Keeps the suggested version the user chose not to install now.
 */
interface SuggestedVersionWriter {
    suspend fun saveSuggestedVersion(suggestedAppVersion: String)
}
