/*
 * Reports how many bytes the app may still allocate on the volume that holds its internal files
 * directory, using StorageManager.
 */
package download

import android.content.Context
import android.os.storage.StorageManager
import androidx.core.content.ContextCompat
import java.io.IOException

class StorageSpaceInspector(private val applicationContext: Context) : StorageSpaceProvider {
    @Throws(IOException::class)
    override fun getAvailableBytes(): Long {
        val storageManager = ContextCompat.getSystemService(applicationContext, StorageManager::class.java)
        val storageDirectory = applicationContext.filesDir
        val uuid = storageManager?.getUuidForPath(storageDirectory)
        // Returns 0 when the StorageManager service or the volume UUID is unavailable. IOException
        // from getUuidForPath or getAllocatableBytes propagates to the caller.
        val availableStorageInBytes = if (storageManager != null && uuid != null) {
            storageManager.getAllocatableBytes(uuid)
        } else {
            0L
        }
        return availableStorageInBytes
    }
}
