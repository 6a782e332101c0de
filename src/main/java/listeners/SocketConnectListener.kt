/*
 * One required callback, which is given no details about the deleted user.
 */
package listeners

/** Told when the signed-in user was deleted. */
interface SocketConnectListener {
    fun onUserDeleted()
}
