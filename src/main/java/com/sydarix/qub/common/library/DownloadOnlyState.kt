/*
 * Three constants with no attached data; declaration order sets each ordinal.
 */
package com.sydarix.qub.common.library

enum class DownloadOnlyState {
    NOT_CONNECTED,
    WAS_ON,
    WAS_OFF,
}
