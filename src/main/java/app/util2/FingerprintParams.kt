/*
 * Holds fixed default fingerprint parameters, returned as the same mutable map on every call.
 */
package app.util2

object FingerprintParams {
    private val defaultFingerprintParams = hashMapOf(
        "cs_fpit" to "c",
        "cs_fpdm" to "*null",
        "cs_fpdt" to "99"
    )

    fun getDefaults(): HashMap<String, String> {
        return defaultFingerprintParams
    }
}
