/*
 * Declares an empty abstract class with no members, usable only as a supertype.
 */
package app.toolbox.marker

abstract class ToolboxMarker
