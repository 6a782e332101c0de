/*
 * Reports the device's Android release string, read from Build.VERSION on each access.
 */
package app.device

import android.os.Build

class AndroidVersionProvider : VersionProvider {
    override val release: String
        get() = Build.VERSION.RELEASE
}
