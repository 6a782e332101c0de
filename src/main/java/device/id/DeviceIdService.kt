/*
 * Returns the device id saved under a fixed preference key, generating and saving a random UUID on
 * first use.
 */
package device.id

import app.prefs.PreferenceStore
import java.util.UUID

class DeviceIdService(
    private val propertiesService: PreferenceStore,
) : DeviceIdProvider {

    companion object {
        private const val DEVICE_ID_KEY = "DEVICE_ID_KEY"
    }

    override fun execute(): String {
        val existingId = propertiesService.getNullableString(DEVICE_ID_KEY, null)
        // Later calls find the saved id and return it unchanged.
        return existingId ?: run {
            val newId = UUID.randomUUID().toString()
            propertiesService.putString(DEVICE_ID_KEY, newId)
            newId
        }
    }
}
