/*
 * Single-method contract for recording a screen by name, which both event interfaces extend.
 */
package app.tracking

interface ScreenTracker {
    fun trackScreen(screenName: String)
}
