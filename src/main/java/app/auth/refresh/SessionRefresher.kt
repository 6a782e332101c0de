/*
 * Declares one suspending refresh operation with no input or result.
 */
package app.auth.refresh

interface SessionRefresher
{
    suspend fun refresh()
}
