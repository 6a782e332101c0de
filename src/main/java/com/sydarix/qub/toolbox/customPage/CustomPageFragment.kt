/*
 * Shows a web page in the shared slug web view and may ask for location access. The start URL
 * comes from the navigation argument title, and both slug and domain come from the slug argument.
 * All of these are read lazily, so the arguments are only touched once the base fragment asks for
 * them. After the view is created, location permission is requested only when CustomIdChecker
 * accepts the customId argument.
 */
package com.sydarix.qub.toolbox.customPage

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.sydarix.qub.toolbox.webview.SlugWebviewFragment
import custompage.CustomIdChecker
import custompage.CustomPageFragmentArgs

class CustomPageFragment: SlugWebviewFragment() {

    /**
     * Registered as a field initializer so it exists before the fragment starts. Its callback is
     * empty, so the user's answer is not acted on here.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { }
    private fun requestLocationPermission() {
        // Returns quietly when the fragment is not attached to a context.
        val context = this.context ?: return
        // Only coarse location is checked; when it is missing, fine and coarse are requested
        // together.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    override val slug: String by lazy { args.slug }
    private val args: CustomPageFragmentArgs by navArgs()

    private val pageName: String by lazy { args.slug }
    private val pageUrl: String by lazy { args.title }
    private val startupFlag: String? by lazy { args.customId }

    override val initialUrl: String
        get() = pageUrl
    override val domain: String
        get() = pageName
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (CustomIdChecker.containsCustomId(startupFlag)) {
            requestLocationPermission()
        }
    }
}
