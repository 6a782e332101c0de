/*
 * A single callback with no arguments and no result.
 */
package xq

/**
 * Told when the user pulls the list down to refresh it.
 */
interface RefreshListener {
    fun onRefresh()
}
