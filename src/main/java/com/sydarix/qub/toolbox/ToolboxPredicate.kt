/*
 * Declares a single no-argument boolean check for implementers to define.
 */
package com.sydarix.qub.toolbox

interface ToolboxPredicate {
    fun test(): Boolean
}
