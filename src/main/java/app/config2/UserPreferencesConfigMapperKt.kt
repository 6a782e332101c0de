/*
 * Stores and loads the user-preferences URL under USER_PREFERENCES_URL, reading "" when the key is
 * absent or null.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readUserPreferencesConfig(): UserPreferencesConfigDto {
    return UserPreferencesConfigDto(
        url = this.getNullableString("USER_PREFERENCES_URL", "") ?: ""
    )
}

fun PreferenceStore.writeUserPreferencesConfig(dto: UserPreferencesConfigDto) {
    putString("USER_PREFERENCES_URL", dto.url)
}
