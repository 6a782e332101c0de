/*
 * Web view screen titled from the optional title nav argument, empty when absent, that never
 * intercepts links, keeping all navigation inside.
 */
package com.sydarix.qub.toolbox.webview

import androidx.navigation.fragment.navArgs
import app.webview.args.WebviewSlugServiceFallbackFragmentArgs

class WebviewSlugServiceFallbackFragment : WebviewFragment() {

    private val slugService: WebviewSlugServiceFallbackFragmentArgs by navArgs()
    private val slug by lazy { slugService.title.orEmpty() }
    override val initialUrl: String
        get() = slug
    override val interceptEnabled = false
}
