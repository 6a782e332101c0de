package app.analytics6

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import androidx.annotation.Keep
import java.security.MessageDigest

@Keep
class DeviceIdentifiers(private val context: Context) {

    //    - make sure the email is trimmed and lowercase before hashing it
    //    - use SHA-256 hashing algorithm and convert the byte to hex string
    @Suppress("GraphQLSchemaUnknownType")
    fun hashEmail(email: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = digest.digest(email.lowercase().trim().toByteArray())
        // Each byte becomes two lowercase hex digits, giving a 64-character string.
        return bytes.fold("") { str, it -> str + "%02x".format(it) }
    }

    //    - to get the advertising id we call getAdvertisingIdInfo with the context
    fun getAdvertisingId(): String? {
        // Blocking call that must run off the main thread.
        return AdvertisingIdClient.getAdvertisingIdInfo(context).id
    }
}
