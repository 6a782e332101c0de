/*
 * Stores the UserConfigDto url under USER_URL, reading a null value back as empty.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.readUserConfig(): UserConfigDto = UserConfigDto(
    url = getNullableString("USER_URL", "") ?: "",
)

fun PreferenceStore.writeUserConfig(dto: UserConfigDto) {
    putString("USER_URL", dto.url)
}
