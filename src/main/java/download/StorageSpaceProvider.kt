/*
 * Contract for querying free storage in bytes; implementations may throw IOException.
 */
package download

import java.io.IOException

interface StorageSpaceProvider {
    @Throws(IOException::class)
    fun getAvailableBytes(): Long
}
