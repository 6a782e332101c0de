/*
 * Implements the encryption service by passing each call unchanged to a FileEncryptionManager.
 */
package download

class FileEncryptionServiceImpl(private val fileEncryptionManager: FileEncryptionManager) : FileEncryptionService {
    override fun encryptAndSave(data: ByteArray, filepath: String) {
        fileEncryptionManager.encryptAndSave(data, filepath)
    }
}
