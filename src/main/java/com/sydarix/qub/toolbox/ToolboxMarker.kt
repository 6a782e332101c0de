/*
 * Declares an empty marker interface with no members.
 */
package com.sydarix.qub.toolbox

interface ToolboxMarker
