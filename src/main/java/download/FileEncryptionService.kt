/*
 * Contract that DownloadController uses to encrypt downloaded bytes and save them at a path.
 */
package download

interface FileEncryptionService {
    fun encryptAndSave(data: ByteArray, filepath: String)
}
