/*
 * Enumerates three overlay states as a closed set: NONE, NOT_CONNECTED, NO_PROGRESS.
 */
package com.sydarix.qub.toolbox.multicontent.state

enum class ContainerOverlayMode {
    NONE, NOT_CONNECTED, NO_PROGRESS
}
