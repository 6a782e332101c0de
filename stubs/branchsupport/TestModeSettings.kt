// Branch SDK stand-in (SDK not served): whether the app asks the Branch SDK for its test mode.
package branchsupport

import android.content.Context
import android.content.pm.PackageManager

object TestModeSettings {
    /** Whether the Branch instance runs in test mode. */
    var testModeEnabled = false

    /** Reads the io.branch.sdk.TestMode flag of the manifest meta-data; false when absent. */
    fun isTestModeRequested(context: Context): Boolean = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getBoolean("io.branch.sdk.TestMode", false) ?: false
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
