/*
 * Saves the suggested app version under the "suggestResponse" preference, the key
 * GetVersionStatusUseCase compares against.
 */
package app.version3

import app.prefs.PreferenceStore
import versioning.SuggestedVersionWriter

class SuggestedVersionStore(
        private val propertiesService: PreferenceStore
) : SuggestedVersionWriter {
    override suspend fun saveSuggestedVersion(suggestedAppVersion: String) {
        propertiesService.putString("suggestResponse", suggestedAppVersion)
    }
}
