/*
 * Application base class that runs subclass setup, starts the time zone library and observes the
 * whole process's foreground and background changes. A flag set in onStop and cleared in onStart
 * makes the injected session refresh once each time the app comes back to the foreground. On
 * Android 14 and above, .jar files in the cache directory are made owner-read-only, both those
 * present at startup and any created later through a FileObserver. The label properties read
 * straight from the injected config.
 */
package com.sydarix.qub.toolbox

import android.app.Application
import android.os.Build
import android.os.FileObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import annotations.Keep2
import app.config2.AppConfigProvider
import com.jakewharton.threetenabp.AndroidThreeTen
import comscore.ComscoreConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.logging.Logger2
import org.koin.android.ext.android.inject
import app.profile.text.ProfileLabels
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermission

@Keep2
abstract class BaseQubApplication : Application(), ProfileLabels, DefaultLifecycleObserver {

    private val config: AppConfigProvider by inject()

    private val session: DataSource by inject()

    private val analytics: Logger2 by inject()

    private val fileService: ComscoreConfig by inject()

    /**
     * Kept in a field because a FileObserver that is garbage collected stops delivering events.
     */
    private var cacheObserver: FileObserver? = null


    /**
     * Restricts the permissions of jar files to "read-only".
     */
    private fun watchCacheDirectory() {
        val path: String = cacheDir.path
        // Only CREATE events are watched, and fileName arrives relative to the watched path, hence
        // File(cacheDir, fileName).
        cacheObserver = object : FileObserver(path, FileObserver.CREATE) {
            override fun onEvent(event: Int, fileName: String?) {
                if (fileName?.endsWith(".jar") == true)
                    restrictJarFilePermissions(File(cacheDir, fileName))
            }
        }.also { fileObserver -> fileObserver.startWatching() }
    }

    private fun restrictJarFilePermissions(jarFile: File) {
        try {
            Files.setPosixFilePermissions(
                jarFile.toPath(),
                setOf(PosixFilePermission.OWNER_READ)
            )
        } catch (e: Exception) {
            // Failures are logged and swallowed, so one file that cannot be changed does not stop
            // the rest from being processed.
            analytics.logThrowable(e)
        }
    }

    /**
     * Set in onStop and cleared on the next onStart, which refreshes the session once.
     */
    private var backgrounded = false
    /**
     * Registered on the process lifecycle, so this fires when the app as a whole returns to the
     * foreground; the first start after launch skips the refresh because the flag starts false.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (backgrounded) {
            //app was previously backgrounded, refresh on start.
            MainScope().launch {
                session.refresh()
            }
            backgrounded = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        backgrounded = true
    }


    abstract fun initApp()
    override fun onCreate() {
        super<Application>.onCreate()

        // Runs before anything else here, ahead of any read of the lazily injected fields.
        initApp()

        // one-time registration of the time zone rules initializer
        AndroidThreeTen.init(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            with(cacheDir) {
                listFiles()?.filter { it.name.endsWith(".jar") }?.forEach {
                    restrictJarFilePermissions(it)
                }
                watchCacheDirectory()
            }
    }

    override val displayName: String
        get() = config.playlistConfig.pauseAdsBaseUrl

    override val avatarLabel: String
        get() = config.playlistConfig.jwpKey

    override val editLabel: String
        get() = config.playlistConfig.adsBaseUrl

    override val addLabel: String
        get() = config.playlistConfig.brightcoveKey

    override val accountId: String
        get() = config.playlistConfig.brightcoveAccountId
}
