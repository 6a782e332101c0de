/*
 * On creation, the application runs its base setup and then configures the Branch SDK. If no
 * Branch object exists yet, it builds one and looks up the key in manifest meta-data, then in
 * string resources, choosing a test or live key name. It then registers activity lifecycle
 * callbacks. After that, whether or not the object was just built, it may start a background
 * thread driven by a system property. Separately, initApp starts Koin with seven module sources,
 * so it must run only once per process.
 */
package com.zendevex.clubillico

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.support.v4.media.h_2
import android.text.TextUtils
import android.util.Log
import annotations.ApplicationMarker
import app.getAppModule
import branchsupport.TestModeSettings
import app.di.cast.CastModules
import com.sydarix.qub.toolbox.BaseQubApplication
import app.connect.ConnectModule
import core.AppModule
import io.branch.referral.Branch
import io.branch.referral.i0_2
import io.branch.referral.o_2
import modules.AppModules
import network.NetworkModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import shared.SharedModule
import java.util.HashSet

/**
 * The application class: Branch is set up in onCreate and dependency injection in initApp.
 */
@ApplicationMarker
class ClubIllicoApplication : BaseQubApplication() {

    /**
     * Sets up the Branch SDK instance for this application.
     */
    private fun initBranch() {
        // The literal is not empty, so this always logs the bundled SDK identifier under the
        // BranchSDK tag.
        if (!TextUtils.isEmpty("!SDK-VERSION-STRING!:io.branch.sdk.android:library:5.0.3")) {
            Log.i("BranchSDK", "!SDK-VERSION-STRING!:io.branch.sdk.android:library:5.0.3")
        }

        i0_2.h = true
        Branch.v = true
        // forceProd is true when test mode was not requested, and it pins testModeEnabled to false
        // below.
        val forceProd = !TestModeSettings.isTestModeRequested(this)
        // Setup below runs only when no Branch object is stored yet, so a repeat call skips
        // straight to the preinstall check.
        if (Branch.u == null) {
            Branch.u = Branch(applicationContext)
            TestModeSettings.testModeEnabled = if (forceProd) false else TestModeSettings.isTestModeRequested(this)
            val str: String? = null
            val bncSdkKey = "io.branch.sdk.BranchKey"
            val bncSdkKeyTest = "io.branch.sdk.BranchKey.test"
            // Test mode reads the test key name. Otherwise the live key name is used.
            val stringValue: String =
                    if (TestModeSettings.testModeEnabled) bncSdkKeyTest else bncSdkKey
            // str is null, so branchKey starts as null and the manifest lookup always runs.
            var branchKey: String? = if (TextUtils.isEmpty(str)) {
                null
            } else {
                str
            }

            // Reads the key from the manifest meta-data, then from the string resources
            if (TextUtils.isEmpty(branchKey)) {
                try {
                    val applicationInfo: ApplicationInfo =
                        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                    val metaData = applicationInfo.metaData
                    if (metaData != null) {
                        branchKey = metaData.getString(stringValue)
                        // In test mode, a missing test entry falls back to the live key in the
                        // same meta-data.
                        if (branchKey == null && TestModeSettings.testModeEnabled) {
                            branchKey = metaData.getString(bncSdkKey)
                        }
                    }
                }
                catch (_: Exception) {
                }
                if (TextUtils.isEmpty(branchKey)) {
                    try {
                        // getIdentifier returns 0 for an unknown name, and getString(0) then
                        // throws; the exception is swallowed and the key stays empty.
                        branchKey = resources.getString(resources.getIdentifier(stringValue, "string", packageName))
                    }
                    catch (_: Exception) {
                    }
                }
            }

            // If no source gave a key, a placeholder string is stored so later code gets a
            // non-empty value, and a warning is logged.
            if (TextUtils.isEmpty(branchKey)) {
                i0_2.a("Warning: Please enter your branch_key in your project's Manifest file!")
                branchKey = "bnc_no_value"
            }
            // Only when the call on b with the resolved key returns true are i cleared and f.a()
            // run.
            if (Branch.u!!.b.l(branchKey)) {
                Branch.u!!.i.clear()
                Branch.u!!.f.a()
            }
            Branch.u!!.d = applicationContext
            Branch.v = true

            Branch.u!!.let { branch ->
                try {
                    // A new o_2 starts with a set to 0 and an empty HashSet. It is kept in
                    // branch.q and registered for this application's activity lifecycle events.
                    val lifecycleCallbacks = o_2()
                    lifecycleCallbacks.a = 0
                    lifecycleCallbacks.b = HashSet()
                    branch.q = lifecycleCallbacks
                    unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
                    registerActivityLifecycleCallbacks(branch.q)
                    // Branch.w records that registration succeeded. The catch blocks below reset
                    // it and Branch.v to false.
                    Branch.w = true
                }
                catch (e: NoSuchMethodError) {
                    Branch.w = false
                    Branch.v = false
                    i0_2.a(
                        "BranchApp class can be used only with API level 14 or above. " +
                                "Please make sure your minimum API level supported is 14. " +
                                "If you wish to use API level below 14 consider calling getInstance(Context) instead."
                    )
                }
                catch (e: NoClassDefFoundError) {
                    Branch.w = false
                    Branch.v = false
                    i0_2.a(
                        "BranchApp class can be used only with API level 14 or above. " +
                                "Please make sure your minimum API level supported is 14. " +
                                "If you wish to use API level below 14 consider calling getInstance(Context) instead."
                    )
                }
            }
        }
        // This runs on every call when a Branch object exists, including one built before this
        // call.
        Branch.u?.let { branch ->
            var preinstallSystemPropertyValue: String? = null
            try {
                // SystemProperties.get is static, so it is reached by reflection with a null
                // receiver. Any failure leaves the value null.
                preinstallSystemPropertyValue = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String::class.java)
                    .invoke(null, "io.branch.preinstall.apps.path") as String?
            }
            catch (_: Exception) {
            }
            // The background thread starts only when the property has a non-empty value.
            if (!TextUtils.isEmpty(preinstallSystemPropertyValue)) {
                Thread(
                    h_2(
                        preinstallSystemPropertyValue!!,
                        branch,
                        this@ClubIllicoApplication,
                        14
                    )
                ).start()
            }
        }
    }

    /**
     * startKoin fails if Koin is already running in the process, so this must be called only once.
     */
    override fun initApp() {
        startKoin {
            // declare used Android context
            androidContext(this@ClubIllicoApplication)
            // declare modules
            modules(
                    listOf(
                            getAppModule(),
                            AppModule.getModule(),
                            SharedModule.getModule(),
                            ConnectModule.getModule(),
                            NetworkModules.module,
                            CastModules.getModule(),
                            AppModules.getModule()
                    )
            )
        }
    }

    override fun onCreate() {
        // The base class setup runs before Branch is configured.
        super.onCreate()
        initBranch()
    }
}
