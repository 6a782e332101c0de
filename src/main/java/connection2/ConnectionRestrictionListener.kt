/*
 * Notified when a connection restriction is shown and when it is dismissed.
 */
package connection2

interface ConnectionRestrictionListener {
    fun onRestrictionShown()
    fun onRestrictionDismissed()
}
