/*
 * Callback interface that reports a visibility change as one Boolean.
 */
package com.sydarix.qub.toolbox

interface ToggleListener{
        fun onVisibilityChanged(isVisible:Boolean)
    }
