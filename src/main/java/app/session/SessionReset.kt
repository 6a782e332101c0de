/*
 * A one-method contract; callers run the reset through execute, which takes and returns nothing.
 */
package app.session

/**
 * Ends the current session and resets what depends on it.
 */
interface SessionReset {
    fun execute()
}
