/*
 * Low-level contract that encrypts a byte array and writes it to a file path.
 */
package download

interface FileEncryptionManager {
    fun encryptAndSave(data: ByteArray, filepath: String)
}
