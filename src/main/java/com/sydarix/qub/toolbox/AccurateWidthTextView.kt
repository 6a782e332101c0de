/*
 * Declares a file-private set of alignment kinds, with MIXED as the fourth case.
 */
package com.sydarix.qub.toolbox

private enum class ExplicitLayoutAlignment {
    LEFT, CENTER, RIGHT, MIXED
}
