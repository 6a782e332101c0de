/*
 * Lists four kinds of navigation step as plain enum constants.
 */
package com.sydarix.qub.toolbox.multicontent.navigation

enum class StepType {
    NAVIGATE,
    EXTERNAL,
    PLAY,
    NOTIFICATIONS_SETTINGS
}
