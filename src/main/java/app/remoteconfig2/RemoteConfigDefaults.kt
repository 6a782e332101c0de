/*
 * Configures the shared Firebase remote config instance as soon as an object is constructed. It
 * sets a twelve-hour minimum fetch interval, then loads default values from an XML resource and
 * hands them over. The XML is walked with a pull parser that remembers the current tag, stores
 * text found under key or value, and commits the pair when an entry closes. Parse and I/O errors
 * are logged, and any entries gathered before the error are still passed on as defaults.
 */
package app.remoteconfig2

import android.util.Log
import app.remoteconfig.remoteConfig
import app.remoteconfig.remoteConfigSettings
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.videotron.clubillico.R
import androidx.annotation.Keep
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.HashMap

@Keep
internal class RemoteConfigDefaults {

    /**
     * 43200 seconds is 12 × 3600.
     */
    private val fetchIntervalSeconds = 43200L // 12 hrs

    init {
        val remoteConfig = getFirebaseRemoteConfig()
        val settings = remoteConfigSettings {
            val interval = fetchIntervalSeconds
            if (interval < 0L) {
                throw IllegalArgumentException(
                    "Minimum interval between fetches has to be a non-negative number. $interval is an invalid argument"
                )
            }
            setMinimumFetchIntervalInSeconds(interval)
        }
        // Applied asynchronously; setDefaults below doesn't wait for it.
        remoteConfig.setConfigSettingsAsync(settings)

        setDefaults(remoteConfig)
    }

    private fun setDefaults(remoteConfig: FirebaseRemoteConfig) {
        // Uses the default FirebaseApp's application context; FirebaseApp.getInstance() throws if
        // no default app has been initialized.
        val context = FirebaseApp.getInstance().applicationContext
        val map = HashMap<String, Any>()
        try {
            val resources = context.resources
            if (resources != null) {
                val xmlResId = R.xml.remote_config_values

                val parser = resources.getXml(xmlResId)
                // State carried across parser events: the tag currently open, and the key and
                // value text seen so far in the current entry.
                var eventType = parser.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        // Any start tag, including entry itself, becomes the current tag until the
                        // next end tag clears it.
                        tagName = parser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // For example, an entry holding key a and value 1 stores map["a"] = "1";
                        // an entry missing either child is logged and skipped.
                        if (parser.name == "entry") {
                            if (key != null && value != null) {
                                // A repeated key overwrites the earlier entry's value.
                                map[key] = value
                            } else {
                                Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.")
                            }
                            // ready to read a new entry.
                            key = null
                            value = null
                        }
                        // Cleared on every end tag, so text following a closing tag isn't
                        // attributed to it.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT) {
                        // Ignore all text that isn't contained in tags.
                        if (tagName != null) {
                            // Text inside any tag other than key or value, including text directly
                            // under entry, is only logged.
                            when (tagName) {
                                "key" -> key = parser.text
                                "value" -> value = parser.text
                                else -> {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML."
                                    )
                                }
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } else {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            }
        } catch (e: XmlPullParserException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        } catch (e: IOException) {
            Log.e(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e
            )
        }
        // Applied asynchronously; nothing here waits for or checks the result. An empty map still
        // yields empty defaults.
        remoteConfig.setDefaultsAsync(map)
    }

    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        // Firebase.remoteConfig returns the default app's instance, so every RemoteConfigDefaults
        // configures the same shared object.
        return Firebase.remoteConfig
    }

    companion object
}
