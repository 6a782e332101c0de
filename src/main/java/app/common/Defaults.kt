/*
 * Declares Defaults as a singleton object, with no members in this code.
 */
package app.common

object Defaults
