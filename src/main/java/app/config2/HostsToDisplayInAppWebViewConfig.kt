/*
 * Keeps the in-app web view hosts as a string set under one preference key, mapped to and from the
 * DTO's list.
 */
package app.config2

import app.prefs.PreferenceStore

fun PreferenceStore.loadHostsToDisplayInAppWebView(): HostsToDisplayInAppWebViewConfigDto {
    val hosts = getStringSet(
        "HOSTS_TO_DISPLAY_IN_APP_WEBVIEW",
        mutableSetOf()
    )

    return HostsToDisplayInAppWebViewConfigDto(
        hosts = hosts?.toList() ?: emptyList()
    )
}

fun PreferenceStore.saveHostsToDisplayInAppWebView(hostToDisplayInAppWebViewConfigDto: HostsToDisplayInAppWebViewConfigDto) {
    // Duplicate hosts collapse here into one entry.
    putStringSet(
        "HOSTS_TO_DISPLAY_IN_APP_WEBVIEW",
        hostToDisplayInAppWebViewConfigDto.hosts.toSet()
    )
}
