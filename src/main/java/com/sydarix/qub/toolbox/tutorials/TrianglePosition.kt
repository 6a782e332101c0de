package com.sydarix.qub.toolbox.tutorials

/**
 * An enum that will list the position where the triangle should be displayed
 * * [TOP] - Triangle on top of the component
 * * [BOTTOM] - Triangle at the bottom of the container
 */
enum class TrianglePosition {
    /**
     * Ordinals follow declaration order: TOP is 0, BOTTOM is 1.
     */
    TOP,
    BOTTOM
}
