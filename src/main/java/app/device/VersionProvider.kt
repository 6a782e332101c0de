package app.device

/** Provides the Android release version of the device. */
interface VersionProvider {
    /**
     * Release name of the OS, e.g. "14", rather than an API level number.
     */
    val release: String
}
