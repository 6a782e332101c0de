/*
 * Selects which of two direct icons to display.
 */
package com.sydarix.qub.toolbox.gallaNia.compose

enum class ShowDirectIconsEnum {
    SHOW_LIVE_VIDEO_ICON, SHOW_IN_DIRECT_ICON
}
