/*
 * Encrypts bytes into a file with one AES-256 key that every call shares. The key is generated on
 * first use, stored raw in the app's files directory and read again on each call.
 */
package download

import android.content.Context
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Writes the data AES-GCM encrypted, as the 12-byte IV followed by the ciphertext. The key is made
 * once and kept in the app's private files.
 */
class FileEncryptionManagerImpl(private val context: Context) : FileEncryptionManager {

    override fun encryptAndSave(data: ByteArray, filepath: String) {
        // Each file gets a fresh random IV, because GCM must not reuse an IV with the same key.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), GCMParameterSpec(TAG_BITS, iv))
        // A reader must take the first 12 bytes as the IV. The rest is ciphertext with GCM's
        // 128-bit tag at its end.
        File(filepath).writeBytes(iv + cipher.doFinal(data))
    }

    /**
     * Synchronized so that two concurrent first calls on this instance can't each write a
     * different key.
     */
    @Synchronized
    private fun key(): SecretKey {
        val keyFile = File(context.filesDir, KEY_FILE)
        if (!keyFile.exists()) {
            keyFile.writeBytes(KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().encoded)
        }
        return SecretKeySpec(keyFile.readBytes(), "AES")
    }

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val KEY_FILE = "download.key"
        const val IV_SIZE = 12
        const val TAG_BITS = 128
    }
}
