/*
 * One call with no arguments and no result, so callers get nothing to check.
 */
package session

/**
 * Signs the user out and clears what the session left behind.
 */
interface LogoutOperation {
    fun execute()
}
