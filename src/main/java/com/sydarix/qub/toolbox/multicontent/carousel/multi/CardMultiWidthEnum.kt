/*
 * Defines two width modes, FULL_WIDTH and SCREEN_WIDTH, as plain enum constants.
 */
package com.sydarix.qub.toolbox.multicontent.carousel.multi

enum class CardMultiWidthEnum {
    FULL_WIDTH,
    SCREEN_WIDTH;
}
