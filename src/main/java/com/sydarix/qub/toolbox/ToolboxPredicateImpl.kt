/*
 * Answers the ToolboxPredicate test using two probe lists held in a private companion.
 */
package com.sydarix.qub.toolbox

import android.content.Context
import android.content.pm.PackageManager
import java.io.File

/**
 * True on a rooted device: an su binary on a system path or a superuser app installed.
 */
class ToolboxPredicateImpl(private val context: Context) : ToolboxPredicate {

    /**
     * Short-circuits: the file checks run first, the package manager is queried only when no path
     * exists, and the check stops at the first hit.
     */
    override fun test(): Boolean = SU_PATHS.any { File(it).exists() } || SU_PACKAGES.any { isInstalled(it) }

    private fun isInstalled(packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        // A package that is not installed throws NameNotFoundException, which becomes false.
        false
    }

    private companion object {
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk")
        val SU_PACKAGES = listOf("eu.chainfire.supersu", "com.topjohnwu.magisk", "com.noshufou.android.su")
    }
}
