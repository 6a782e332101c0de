package device.id

/**
 * Use case to retrieve or generate and persist a deviceId.
 */
interface DeviceIdProvider {
    /**
     * Returns the stored id, or creates and stores one on the first call.
     */
    fun execute(): String
}
