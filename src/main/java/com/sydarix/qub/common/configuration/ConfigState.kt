/*
 * Five configuration states, from empty and downloading to downloaded, cached or error.
 */
package com.sydarix.qub.common.configuration

enum class ConfigState {
    EMPTY,
    DOWNLOADING,
    DOWNLOADED,
    CACHED,
    ERROR
}
