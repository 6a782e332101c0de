/*
 * Stores the excluded multi-watch permissions as a string set under one preference key, converting
 * to and from the DTO's list.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.loadExcludedMultiWatchPermissions(): ExcludedMultiWatchPermissionsConfigDto {
    val permissions = getStringSet(
        "EXCLUDED_MULTI_WATCH_PERMISSIONS_LIST",
        mutableSetOf()
    )

    return ExcludedMultiWatchPermissionsConfigDto(
        permissions = permissions?.toList() ?: emptyList()
    )
}

fun PreferenceStore.saveExcludedMultiWatchPermissions(dto: ExcludedMultiWatchPermissionsConfigDto) {
    // Converting to a set drops duplicates, so ["a","a"] is saved as {"a"}.
    putStringSet(
        "EXCLUDED_MULTI_WATCH_PERMISSIONS_LIST",
        dto.permissions.toSet()
    )
}
