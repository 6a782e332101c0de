/*
 * Produces the User-Agent string from the app's package version, the JVM http.agent property and
 * the configured device type.
 */
package app.network

import android.content.Context
import com.sydarix.qub.common.media.dto.library.DeviceTypeEnum
import network2.ValueBuilder

class UserAgentBuilder(
    private val context: Context,
    private val prefixUserAgent: String,
    private val deviceTypeEnum: DeviceTypeEnum = DeviceTypeEnum.MOBILE,
) : ValueBuilder {

    companion object {}

    override fun build(): String {
        val appPackage = context.packageName
        // The package info is looked up on every build() call. A null versionName and a missing
        // http.agent property each become an empty string.
        val appVersion = context.packageManager.getPackageInfo(appPackage, 0).versionName
        val httpAgent = System.getProperty("http.agent") ?: ""
        return app.network.formatUserAgent(prefixUserAgent, appVersion ?: "", httpAgent, deviceTypeEnum)
    }
}
